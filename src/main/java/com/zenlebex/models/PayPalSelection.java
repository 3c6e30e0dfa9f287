/*
 * PayPal payment selection. INSTANCE is the shared value with type PAYPAL and prerequisite 0, and
 * the protected constructor lets the parcel reader restore stored values.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.PaymentType;

import org.parceler.Parcel;

@Parcel
public class PayPalSelection extends PaymentSelection {

    public static final PayPalSelection INSTANCE = new PayPalSelection();

    private PayPalSelection() {
        this(PaymentType.PAYPAL,  0);
    }

    protected PayPalSelection(PaymentType paymentType, int prerequisite) {
        super(paymentType, prerequisite);
    }
}
