/*
 * Wraps a service OrderGroup together with one LinkedOrder for each of its orders, each built from
 * the group's item groups and items.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.Order;
import com.zenlebex.service.model.OrderGroup;

import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LinkedOrderGroup {

    /**
     * The order group as we got it from the service.
     */
    public final OrderGroup raw;

    /**
     * Filled in getOrders order by the model constructor; parcel reading sets it to null when -1
     * was written for it.
     */
    public final List<LinkedOrder> orders;

    public LinkedOrderGroup(OrderGroup model) {
        // Delegating first gives a mutable LinkedList that the loop then fills.
        this(model, new LinkedList<LinkedOrder>());
        for (Order order : model.getOrders()) {
            orders.add(new LinkedOrder(order, model.getOrderItemGroups(), model.getOrderItems()));
        }
    }

    public LinkedOrderGroup(OrderGroup raw,
                            List<LinkedOrder> orders) {
        this.raw = raw;
        this.orders = orders;
    }

}
