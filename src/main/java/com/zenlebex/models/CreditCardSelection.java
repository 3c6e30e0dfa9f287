/*
 * Payment selection tied to one credit card, which it carries alongside the inherited type and
 * prerequisite.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.PaymentType;

import org.parceler.Parcel;

@Parcel
public class CreditCardSelection extends PaymentSelection {

    public final CreditCard creditCard;

    public CreditCardSelection(PaymentType paymentType, CreditCard creditCard) {
        // Derives the prerequisite from the card: 2 when needsPassword() is true, otherwise 0. A
        // null card throws NullPointerException here.
        this (paymentType, creditCard, creditCard.needsPassword() ? 2 : 0);
    }

    public CreditCardSelection(PaymentType paymentType, CreditCard creditCard, int prerequisite) {
        super(paymentType, prerequisite);
        this.creditCard = creditCard;
    }
}
