/*
 * Pairs a regex string with a message, and both default to null.
 */
package com.zenlebex.service.model;

public class FormFieldValidationRule {

    public final String regex = null;

    public final String message = null;
}
