package com.zenlebex.service.model;

public class AddressWrapper {

    /**
     * Semantically EMPTY just means NULL in companion with {@link #address}
     */
    public static final AddressWrapper EMPTY = new AddressWrapper();

    /**
     * Null in every instance this class creates, EMPTY included.
     */
    public final Address address = null;
}
