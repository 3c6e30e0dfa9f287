/*
 * Holds one order's item group: identifiers, campaign name and delivery period, plus a
 * cancellation state that stays mutable so it can be set after construction. Both constructors
 * start that state at OTHER. The no-arg one fills the strings with empty values and leaves
 * deliveryPeriod null.
 */
package com.zenlebex.service.model;

import org.parceler.Parcel;

import app.orders.OrderGroupEntry;

@Parcel
public class OrderItemGroup implements OrderGroupEntry {
    public final String id;
    public final String orderId;
    public final String campaignName;
    public CancellationState orderCancelationState;
    public final DeliveryPeriod deliveryPeriod;

    public OrderItemGroup() {
        this.id = "";
        this.orderId = "";
        this.campaignName = "";
        this.orderCancelationState = CancellationState.OTHER;
        this.deliveryPeriod = null;
    }

    public OrderItemGroup(
            String id,
            String orderId,
            String campaignName,
            DeliveryPeriod deliveryPeriod) {
        this.id = id;
        this.orderId = orderId;
        this.campaignName = campaignName;
        this.orderCancelationState = CancellationState.OTHER;
        this.deliveryPeriod = deliveryPeriod;
    }
}
