/*
 * Wraps a LastPaymentUsage.CreditCard on its own for passing through a Parcel, with the same
 * layout as the card part of the LastPaymentUsage wrapper: a presence int (-1 for null, 1
 * otherwise) followed by the id string. writeToParcel and the Parcel constructor must stay in
 * step, and CREATOR rebuilds the wrapper when the platform unparcels it.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LastPaymentUsage$CreditCard$$Parcelable implements Parcelable, ParcelWrapper<LastPaymentUsage.CreditCard> {
    private LastPaymentUsage.CreditCard creditCard$$0;

    public static final LastPaymentUsage$CreditCard$$Parcelable.LastPaymentUsageCreditCardParcelCreator CREATOR = new LastPaymentUsage$CreditCard$$Parcelable.LastPaymentUsageCreditCardParcelCreator();

    @SuppressWarnings({
            "unchecked"
    })
    public LastPaymentUsage$CreditCard$$Parcelable(Parcel parcel$$1) {
        // Reads the marker written by writeToParcel; -1 restores a null card without reading an
        // id.
        this.creditCard$$0 = (parcel$$1.readInt() == -1?null:this.readLastPaymentUsageCreditCard(parcel$$1));
    }

    public LastPaymentUsage$CreditCard$$Parcelable(LastPaymentUsage.CreditCard creditCard$$2) {
        this.creditCard$$0 = creditCard$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        if (this.creditCard$$0 == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            this.writeLastPaymentUsageCreditCard(this.creditCard$$0, parcel$$2, flags);
        }
    }

    private LastPaymentUsage.CreditCard readLastPaymentUsageCreditCard(Parcel parcel$$3) {
        // Uses the public constructor, so a null id written by writeString reads back as null.
        LastPaymentUsage.CreditCard creditCard$$1 = new LastPaymentUsage.CreditCard(parcel$$3.readString());
        return creditCard$$1;
    }

    private void writeLastPaymentUsageCreditCard(LastPaymentUsage.CreditCard creditCard$$3, Parcel parcel$$5, int flags$$1) {
        parcel$$5.writeString(creditCard$$3.id);
    }

    public int describeContents() {
        // 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    public LastPaymentUsage.CreditCard getParcel() {
        // Returns the wrapped card, which is null if a null card was wrapped or read.
        return this.creditCard$$0;
    }

    public static final class LastPaymentUsageCreditCardParcelCreator implements Creator<LastPaymentUsage$CreditCard$$Parcelable> {
        public LastPaymentUsageCreditCardParcelCreator( ) {
        }

        @SuppressWarnings({
                "unchecked"
        })
        public LastPaymentUsage$CreditCard$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new LastPaymentUsage$CreditCard$$Parcelable(parcel$$6);
        }

        public LastPaymentUsage$CreditCard$$Parcelable[] newArray(int size$$0) {
            return new LastPaymentUsage$CreditCard$$Parcelable[size$$0];
        }
    }
}
