package com.zenlebex.service.model;

import json.JsonKey;

/**
 * Both values start as null. The JSON keys match the field names.
 */
public class CreditCardStorage {

    @JsonKey("javascriptUrl")
    public final String javascriptUrl = null;

    @JsonKey("storageId")
    public final String storageId = null;

    public CreditCardStorage() {
    }
}
