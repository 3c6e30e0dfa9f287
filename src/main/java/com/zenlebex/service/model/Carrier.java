/*
 * Delivery carriers, each with a German display label; UNSUPPORTED carries the factory's
 * DefaultEnum marker.
 */
package com.zenlebex.service.model;

import app.basket3.EnumTypeAdapterFactory;

@EnumTypeAdapterFactory.LowerCaseEnum
public enum Carrier {

    HERMES("Hermes"),

    DHL("DHL"),

    DIRECT("Direktlieferung"),
    TRANSPORT("Lieferung per Spedition"),

    @EnumTypeAdapterFactory.DefaultEnum
    UNSUPPORTED("Nicht unterstützt");

    /**
     * Human-readable German name shown for the carrier, separate from the constant's name.
     */
    public final String label;

    Carrier(String label) {
        this.label = label;
    }
}
