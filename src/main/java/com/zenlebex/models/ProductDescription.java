/*
 * Immutable holder for a single description string, set once in the constructor.
 */
package com.zenlebex.models;

public class ProductDescription {

    public final String description;

    public ProductDescription(String description) {
        this.description = description;
    }
}
