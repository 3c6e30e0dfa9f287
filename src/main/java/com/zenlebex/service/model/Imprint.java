/*
 * Holds one text body, which Gson maps from the JSON key "absatz-1". The no-arg constructor uses
 * an empty string.
 */
package com.zenlebex.service.model;

import com.google.gson.annotations.SerializedName;

public class Imprint {

    @SerializedName(value = "absatz-1")
    public final String body;

    public Imprint() {
        this("");
    }

    public Imprint(String body) {
        this.body = body;
    }
}
