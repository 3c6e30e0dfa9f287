/*
 * Lists the payment types, each with a display text, plus helpers that check for credit card
 * payments.
 */
package com.zenlebex.service.model;

import app.basket3.EnumTypeAdapterFactory;

import java.util.Collection;

public enum PaymentType {
    PAYPAL("PayPal"), CREDITCARD("Kreditkarte"), WIRECARD("Kreditkarte"), @EnumTypeAdapterFactory.DefaultEnum UNKNOWN("Unknown");

    public final String text;

    PaymentType(String type) {
        this.text = type;
    }

    // Several payment types count as credit card payments.
    public static boolean isCreditCard(PaymentType paymentType) {
        // Only CREDITCARD and WIRECARD match; a null paymentType gives false.
        return paymentType != null && (paymentType == CREDITCARD || paymentType == WIRECARD);
    }

    public static boolean containsCreditCard(Collection<PaymentType> paymentTypes) {
        // Returns on the first credit card type found; an empty collection gives false.
        for (PaymentType paymentType : paymentTypes) {
            if (isCreditCard(paymentType)) return true;
        }
        return false;
    }
}
