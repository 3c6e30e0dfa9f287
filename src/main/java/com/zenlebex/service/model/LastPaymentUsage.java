/*
 * Holds a payment type and an optional credit card, mapped from JSON by Gson and made parcelable
 * through the Parceler wrappers.
 */
package com.zenlebex.service.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public final class LastPaymentUsage {

    /**
     * Built by the private constructor with PaymentType.UNKNOWN and a null creditCard.
     */
    public static final LastPaymentUsage UNKNOWN = new LastPaymentUsage();

    @Parcel
    public static class CreditCard {
        public final String id;

        @SuppressWarnings("unused")
        private CreditCard() {
            this("");
        }

        public CreditCard(String id) {
            this.id = id;
        }
    }

    /**
     * Gson fills this field from the JSON key paymentMethod.
     */
    @SerializedName("paymentMethod")
    public final PaymentType paymentType;

    public final CreditCard creditCard;

    private LastPaymentUsage() {
        this(PaymentType.UNKNOWN, null);
    }

    @SuppressWarnings("unused")
    public LastPaymentUsage(PaymentType paymentType, CreditCard creditCard) {
        this.paymentType = paymentType;
        this.creditCard = creditCard;
    }
}
