/*
 * Holds a hint and a list of rules for one form field. EMPTY is a shared instance with a null hint
 * and an immutable empty rule list.
 */
package com.zenlebex.service.model;

import java.util.Collections;
import java.util.List;

public class FormFieldValidation {

    public final static FormFieldValidation EMPTY = new FormFieldValidation();

    public final String hint = null;

    public final List<FormFieldValidationRule> rules = Collections.emptyList();
}
