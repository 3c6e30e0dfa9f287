/*
 * Holds an image URL template whose "{dimension}" placeholder forType fills with a size key such
 * as TYPE_NORMAL or TYPE_CART. EMPTY carries an empty template.
 */
package com.zenlebex.service.model;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class ImageUrl implements Serializable {

    public static final ImageUrl EMPTY = new ImageUrl();

    public static final String TYPE_ORIGINAL = "original";

    public static final String TYPE_NORMAL = "xhdpi";
    public static final String TYPE_CART = "rc";

    protected final String https;

    private ImageUrl() {
        this.https = "";
    }

    public ImageUrl(String https) {
        this.https = https;
    }


    /**
     * Replaces every "{dimension}" in https. For example, TYPE_CART turns ".../{dimension}/a.jpg"
     * into ".../rc/a.jpg", while a template without the placeholder comes back unchanged.
     */
    public String forType(String type) {
        return https.replace("{dimension}", type);
    }
}
