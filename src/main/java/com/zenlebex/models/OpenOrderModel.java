/*
 * Bundles one LinkedOrder with the shipping address, billing address and id of its order group, so
 * an open order can be passed as a Parcel.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.Address;
import com.zenlebex.service.model.OrderGroup;

import org.parceler.Parcel;

@Parcel
public class OpenOrderModel {

    public final LinkedOrder order;
    public final String orderGroupId;
    public final Address shippingAddress;
    public final Address billingAddress;

    /**
     * Takes both addresses from the group and the id from its summary; the group itself is not
     * kept.
     */
    public OpenOrderModel(LinkedOrder order, OrderGroup orderGroup) {
        this(orderGroup.getShippingAddress(),
                orderGroup.getBillingAddress(),
                order,
                orderGroup.getSummary().getId());
    }

    public OpenOrderModel(Address shippingAddress,
                          Address billingAddress,
                          LinkedOrder order,
                          String orderGroupId) {
        this.shippingAddress = shippingAddress;
        this.billingAddress = billingAddress;
        this.order = order;
        this.orderGroupId = orderGroupId;
    }
}
