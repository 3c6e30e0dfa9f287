/*
 * Holds one service OrderItemGroup and the order items that belong to it, and exposes those items
 * as child items for a sectioned list. It also builds a header from the group's delivery period.
 * The collection constructor filters items by group id, while the list constructor takes the items
 * as given, which is what parcel reading uses.
 */
package com.zenlebex.models;

import android.content.Context;

import com.zenlebex.service.model.OrderItem;
import com.zenlebex.service.model.OrderItemGroup;

import sections.ChildItemsProvider;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LinkedOrderItemGroup implements ChildItemsProvider<OrderItem> {

    public final OrderItemGroup raw;

    public final List<OrderItem> orderItems;

    /**
     * Keeps items whose orderItemGroupId equals this group's id, in the order of the given
     * collection; items of other groups are skipped.
     */
    public LinkedOrderItemGroup(OrderItemGroup orderItemGroup,
                                Collection<OrderItem> orderItems) {
        this(orderItemGroup, new LinkedList<OrderItem>());

        for (OrderItem orderItem : orderItems) {
            if (orderItemGroup.id.equals(orderItem.orderItemGroupId)) {
                this.orderItems.add(orderItem);
            }
        }
    }

    public LinkedOrderItemGroup(OrderItemGroup orderItemGroup,
                                List<OrderItem> orderItems) {
        this.raw = orderItemGroup;
        this.orderItems = orderItems;
    }

    @Override
    public List<OrderItem> getChildItems() {
        // Returns the held list itself, so changes made by the caller show in this group.
        return orderItems;
    }

    /**
     * The header is a newline followed by the formatted delivery period; itemCount is not read.
     */
    public String getFormattedHeader(Context context, int itemCount) {
        StringBuilder header = new StringBuilder();
        header.append("\n");
        header.append(raw.deliveryPeriod.toFormattedString(context));
        return header.toString();
    }
}
