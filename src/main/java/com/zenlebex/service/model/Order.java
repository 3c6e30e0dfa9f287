/*
 * Holds one order's identifiers, money amounts, payment and cancellation details, item counts and
 * invoices, and formats the amounts with CurrencyFormatter for display. The final fields are set
 * only in the constructors. voucherDiscount, invoices and the three counts stay mutable, and
 * Order$$Parcelable relies on this when it fills invoices and the counts after construction. The
 * @Parcel annotation ties the class to that generated wrapper.
 */
package com.zenlebex.service.model;

import formatting.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

import app.orders.OrderGroupEntry;

@Parcel
public class Order implements OrderGroupEntry {

    public final String id;

    public final String orderNumber;

    public final OrderPaymentType paymentType;

    public final CancellationState cancelationState;

    public final String voucherDiscountHint;

    public final BigDecimal totalAmount;

    public final BigDecimal totalShippingCosts;

    public final BigDecimal orderItemsAmount;

    public final Boolean paymentSucceeded;

    public BigDecimal voucherDiscount;

    public List<InvoiceData> invoices = Collections.emptyList();

    public int orderItemsCount;
    public int returnableItemsCount;
    public int requestableItemsCount;

    /**
     * Supplies non-null defaults: empty strings, ZERO for every amount, false for
     * paymentSucceeded, CancellationState.OTHER, and a payment type built from two empty strings.
     * The counts start at 0 and invoices starts as the empty list.
     */
    public Order() {
        id = "";
        orderNumber = "";
        voucherDiscountHint = "";
        cancelationState = CancellationState.OTHER;
        totalAmount = voucherDiscount = BigDecimal.ZERO;
        orderItemsAmount = totalShippingCosts = BigDecimal.ZERO;
        paymentSucceeded = false;
        paymentType = new OrderPaymentType("", "");
    }

    public String getOderItemsAmountString() {
        return CurrencyFormatter.format(orderItemsAmount);
    }

    public String getTotalAmountString() {
        return CurrencyFormatter.format(totalAmount);
    }

    public String getTotalShippingCostsString() {
        return CurrencyFormatter.format(totalShippingCosts);
    }

    /**
     * Adds a minus sign only when the discount is above zero. For example, 5.00 gives "-" plus its
     * formatted text, while 0 or a negative value gives an empty string. A null voucherDiscount
     * throws NullPointerException.
     */
    public String getVoucherDiscountString() {
        return voucherDiscount.floatValue() > 0 ? "-" + CurrencyFormatter.format(voucherDiscount) : "";
    }

    /**
     * Leaves invoices and the three counts at their initial values (empty list and 0) until they
     * are assigned.
     */
    public Order(final String id, final String orderNumber, final BigDecimal orderItemsAmount, final BigDecimal totalShippingCosts, final BigDecimal totalAmount, final Boolean paymentSucceeded, final OrderPaymentType paymentType, final BigDecimal voucherDiscount, final String voucherDiscountHint, final CancellationState cancelationState) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.orderItemsAmount = orderItemsAmount;
        this.totalShippingCosts = totalShippingCosts;
        this.totalAmount = totalAmount;
        this.paymentSucceeded = paymentSucceeded;
        this.paymentType = paymentType;
        this.voucherDiscount = voucherDiscount;

        this.cancelationState = cancelationState;
        this.voucherDiscountHint = voucherDiscountHint;
    }
}
