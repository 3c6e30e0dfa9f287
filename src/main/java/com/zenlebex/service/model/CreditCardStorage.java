/*
 * Holds a script URL and a storage id for credit card storage, both null unless filled.
 */
package com.zenlebex.service.model;

import com.google.gson.annotations.SerializedName;

public class CreditCardStorage {

    @SerializedName("javascriptUrl")
    public final String javascriptUrl = null;

    @SerializedName("storageId")
    public final String storageId = null;

    public CreditCardStorage() {
    }
}
