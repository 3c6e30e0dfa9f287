/*
 * Abstract base for payment choices. Each one holds a final payment type and an int prerequisite
 * set by its subclass constructor, and PaymentSelectionConverter parcels selections through
 * ParcelerConverter.
 */
package com.zenlebex.models;

import app.basket3.ParcelerConverter;
import com.zenlebex.service.model.PaymentType;

import org.parceler.Parcel;

@Parcel
public abstract class PaymentSelection {

    public final PaymentType paymentType;
    public final int prerequisite;

    protected PaymentSelection(PaymentType paymentType, int prerequisite) {
        this.paymentType = paymentType;
        this.prerequisite = prerequisite;
    }

    public static final class PaymentSelectionConverter extends ParcelerConverter<PaymentSelection> {
    }
}
