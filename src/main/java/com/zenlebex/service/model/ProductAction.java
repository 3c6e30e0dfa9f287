/*
 * Carries an action type and URL, both fixed to null by their declarations.
 */
package com.zenlebex.service.model;

public class ProductAction {
    public final String type = null;
    public final String url = null;
}
