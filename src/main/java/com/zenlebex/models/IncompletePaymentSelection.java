/*
 * A selection that holds only a payment type. The public constructor fixes the prerequisite at 1,
 * and NONE is a shared instance with type UNKNOWN.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.PaymentType;

import org.parceler.Parcel;

@Parcel
public class IncompletePaymentSelection extends PaymentSelection {

    public static final IncompletePaymentSelection NONE = new IncompletePaymentSelection(PaymentType.UNKNOWN);

    public IncompletePaymentSelection(PaymentType paymentType) {
        super(paymentType, 1);
    }

    protected IncompletePaymentSelection(PaymentType paymentType, int prerequisite) {
        super(paymentType, prerequisite);
    }

}
