/*
 * Wraps any PaymentSelection for an Android Parcel by handing both directions to
 * PaymentSelection.PaymentSelectionConverter, so the parcel layout is whatever that converter
 * reads and writes. Unlike the subclass wrappers, this class writes no presence marker itself.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PaymentSelection$$Parcelable implements Parcelable, ParcelWrapper<PaymentSelection> {
    /**
     * Android requires this public static CREATOR field to rebuild the wrapper.
     */
    public static final PaymentSelectionCreator CREATOR = new PaymentSelectionCreator();
    private PaymentSelection paymentSelection;

    public PaymentSelection$$Parcelable(Parcel parcel$$8) {
        this.paymentSelection = (new PaymentSelection.PaymentSelectionConverter()).fromParcel(parcel$$8);
    }

    public PaymentSelection$$Parcelable(PaymentSelection paymentSelection$$1) {
        this.paymentSelection = paymentSelection$$1;
    }

    /**
     * A new converter is created for each write, as in the reading constructor, and the two must
     * agree on the layout.
     */
    public void writeToParcel(Parcel parcel$$9, int flags) {
        (new PaymentSelection.PaymentSelectionConverter()).toParcel(this.paymentSelection, parcel$$9);
    }

    public int describeContents() {
        return 0;
    }

    public PaymentSelection getParcel() {
        return this.paymentSelection;
    }

    public static final class PaymentSelectionCreator implements Creator {
        public PaymentSelectionCreator() {
        }

        public PaymentSelection$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new PaymentSelection$$Parcelable(parcel$$10);
        }

        public PaymentSelection$$Parcelable[] newArray(int size$$1) {
            return new PaymentSelection$$Parcelable[size$$1];
        }
    }
}
