/*
 * Joins one service Order with the item groups that belong to it and builds the cost lines shown
 * for that order. The three-argument constructor filters groups by order id and lets each
 * LinkedOrderItemGroup pick its own items. The two-argument one takes prebuilt groups as given,
 * which is what parcel reading uses. getCostKeys and getCostValues return parallel lists, so
 * entries at the same position belong together.
 */
package com.zenlebex.models;

import android.content.Context;

import com.zenlebex.R;
import com.zenlebex.service.model.Order;
import com.zenlebex.service.model.OrderItem;
import com.zenlebex.service.model.OrderItemGroup;

import formatting.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LinkedOrder {

    public final Order raw;

    public final List<LinkedOrderItemGroup> orderItemGroups;

    /**
     * Keeps only groups whose orderId equals this order's id; groups with order ids A, B, A for
     * order A yield two linked groups, each given the full item collection to filter.
     */
    public LinkedOrder(Order order,
                       Collection<OrderItemGroup> orderItemGroups,
                       Collection<OrderItem> orderItems) {
        // Delegating first installs an empty mutable LinkedList that the loop then fills.
        this(order, new LinkedList<LinkedOrderItemGroup>());

        for (OrderItemGroup orderItemGroup : orderItemGroups) {
            if (order.id.equals(orderItemGroup.orderId)) {
                this.orderItemGroups.add(new LinkedOrderItemGroup(orderItemGroup, orderItems));
            }
        }
    }

    public LinkedOrder(Order order,
                       List<LinkedOrderItemGroup> orderItemGroups) {
        raw = order;
        this.orderItemGroups = orderItemGroups;
    }

    /**
     * Labels for the cost rows; the voucher label is added under the same nonzero check as in
     * getCostValues, so both lists keep the same length.
     */
    public Collection<String> getCostKeys(Context context) {
        List<String> costKeys = new LinkedList<>();
        costKeys.add(context.getString(R.string.subtotal));
        // compareTo ignores scale, so a discount of 0.00 counts as zero here, where
        // BigDecimal.equals would not.
        if (raw.voucherDiscount.compareTo(BigDecimal.ZERO) != 0) {
            costKeys.add(context.getString(R.string.voucher));
        }
        costKeys.add(context.getString(R.string.total_shipping));
        costKeys.add(context.getString(R.string.total_incl_vat));
        return costKeys;
    }

    public Collection<String> getCostValues() {
        List<String> costValues = new LinkedList<>();

        costValues.add(CurrencyFormatter.format(raw.orderItemsAmount, CurrencyFormatter.getLocale()));

        if (raw.voucherDiscount.compareTo(BigDecimal.ZERO) != 0) {
            // The discount is shown negated, so 5.00 appears as -5.00 in the voucher row.
            costValues.add(CurrencyFormatter.format(raw.voucherDiscount.negate(), CurrencyFormatter.getLocale()));
        }

        costValues.add(CurrencyFormatter.format(raw.totalShippingCosts, CurrencyFormatter.getLocale()));
        // The total goes through formatTotal, without the explicit locale the other rows pass.
        costValues.add(CurrencyFormatter.formatTotal(raw.totalAmount));
        return costValues;
    }
}
