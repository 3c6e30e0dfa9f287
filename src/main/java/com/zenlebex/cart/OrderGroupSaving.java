/*
 * Immutable value holding an id and a BigDecimal saving amount, marked for Parceler.
 * OrderGroupSaving$$Parcelable reads and writes it field by field through its constructor.
 */
package com.zenlebex.cart;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class OrderGroupSaving {
    public final String id;
    public final BigDecimal saving;

    public OrderGroupSaving(String id, BigDecimal saving) {
        this.id = id;
        this.saving = saving;
    }
}
