/*
 * Immutable pair of order group id and order id, parcelled through
 * UnresolvedOpenOrder$$Parcelable.
 */
package com.zenlebex.models;

import org.parceler.Parcel;

@Parcel
public class UnresolvedOpenOrder {

    public final String orderGroupId;
    public final String orderId;

    public UnresolvedOpenOrder(String orderGroupId, String orderId) {
        this.orderGroupId = orderGroupId;
        this.orderId = orderId;
    }
}
