/*
 * Models one line of an order. The product fields are passed to the ProductEntry superclass, and
 * the class adds a group id, order, cancellation and return states, state texts, the voucher
 * discount, a total price and the ean12 and ean13 strings. Every added field except returnReason
 * is final and set only in the constructors, and OrderItem$$Parcelable assigns returnReason after
 * construction. Prices are formatted for display with CurrencyFormatter.
 */
package com.zenlebex.service.model;

import formatting.CurrencyFormatter;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class OrderItem extends ProductEntry {

    public String returnReason = "";

    public final CancellationState cancelationState;
    public final ReturnState returnState;
    public final String orderItemGroupId;
    public final OrderState state;
    public final String stateMessage;
    public final String stateHint;
    public final BigDecimal voucherDiscount;
    public final BigDecimal totalPrice;
    public final String ean12;
    public final String ean13;

    /**
     * Leaves every added field non-null: empty strings, ZERO for both amounts, OTHER for state and
     * cancellation, and REQUESTABLE for returns. The implicit super() call means ProductEntry must
     * provide a no-arg constructor.
     */
    public OrderItem() {
        cancelationState = CancellationState.OTHER;
        returnState = ReturnState.REQUESTABLE;
        orderItemGroupId = "";
        state = OrderState.OTHER;
        stateMessage = "";
        stateHint = "";
        voucherDiscount = totalPrice = BigDecimal.ZERO;
        ean12 = ean13 = "";
    }

    public String getTotalPriceString() {
        return CurrencyFormatter.format(totalPrice);
    }

    public String getVoucherDiscountPriceString() {
        return CurrencyFormatter.format(voucherDiscount);
    }

    /**
     * Delegates to the full constructor with quantity fixed at 1, so an item built here reports a
     * quantity of 1 whatever its source data held.
     */
    public OrderItem(final String id,
                     String ean12,
                     String ean13,
                     final String brand,
                     final String name,
                     final ImageUrl imageUrl,
                     final String dimension,
                     final String size,
                     final String orderItemGroupId,
                     final BigDecimal shopPrice,
                     final OrderState state,
                     final CancellationState cancelationState,
                     final ReturnState returnState,
                     final String stateMessage,
                     final String stateHint,
                     final AnalyticsMetadata analyticsMetadata,
                     final BigDecimal voucherDiscount,
                     final BigDecimal totalPrice) {

        this(id, ean12, ean13, brand, name, imageUrl, dimension, size, 1, orderItemGroupId, shopPrice, state, cancelationState, returnState, stateMessage, stateHint, analyticsMetadata, voucherDiscount, totalPrice);
    }

    /**
     * Takes quantity as a nullable Integer, which lets the parcel wrapper restore a null quantity
     * as it was.
     */
    public OrderItem(final String id,
                     String ean12,
                     String ean13,
                     final String brand,
                     final String name,
                     final ImageUrl imageUrl,
                     final String dimension,
                     final String size,
                     final Integer quantity,
                     final String orderItemGroupId,
                     final BigDecimal shopPrice,
                     final OrderState state,
                     final CancellationState cancelationState,
                     final ReturnState returnState,
                     final String stateMessage,
                     final String stateHint,
                     final AnalyticsMetadata analyticsMetadata,
                     final BigDecimal voucherDiscount,
                     final BigDecimal totalPrice)
    {

        // id, brand, name, imageUrl, dimension, size, quantity, shopPrice and analyticsMetadata go
        // to ProductEntry, and the remaining arguments are stored in this class.
        super(id, brand, name, imageUrl, dimension, size, quantity, shopPrice, analyticsMetadata);

        this.orderItemGroupId = orderItemGroupId;
        this.state = state;
        this.cancelationState = cancelationState;
        this.returnState = returnState;
        this.stateMessage = stateMessage;
        this.stateHint = stateHint;
        this.voucherDiscount = voucherDiscount;
        this.totalPrice = totalPrice;

        this.ean12 = ean12;
        this.ean13 = ean13;
    }
}
