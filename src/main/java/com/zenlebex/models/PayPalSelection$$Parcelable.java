/*
 * Carries a PayPalSelection across an Android Parcel using a presence int (-1 for null), then the
 * payment type's enum name, then the prerequisite int. Reading and writing must keep that order.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.PaymentType;

import org.parceler.ParcelWrapper;

public class PayPalSelection$$Parcelable implements Parcelable, ParcelWrapper<PayPalSelection> {
    /**
     * Android looks this field up by name, so it stays public, static and named CREATOR.
     */
    public static final PayPalSelectionCreator CREATOR = new PayPalSelectionCreator();
    private PayPalSelection payPalSelection;

    public PayPalSelection$$Parcelable(Parcel parcel$$15) {
        // -1 marks a null selection
        this.payPalSelection = parcel$$15.readInt() == -1 ? null : this.readPayPalSelection(parcel$$15);
    }

    public PayPalSelection$$Parcelable(PayPalSelection payPalSelection$$3) {
        this.payPalSelection = payPalSelection$$3;
    }

    public void writeToParcel(Parcel parcel$$16, int flags) {
        if(this.payPalSelection == null) {
            parcel$$16.writeInt(-1);
        } else {
            parcel$$16.writeInt(1);
            this.writePayPalSelection(this.payPalSelection, parcel$$16, flags);
        }

    }

    public int describeContents() {
        return 0;
    }

    public PayPalSelection getParcel() {
        return this.payPalSelection;
    }

    private PayPalSelection readPayPalSelection(Parcel parcel$$18) {
        String string$$2 = parcel$$18.readString();
        // Enum.valueOf throws IllegalArgumentException if the written name is no longer a
        // PaymentType constant.
        PaymentType paymentType$$1 = string$$2 == null?null:Enum.valueOf(PaymentType.class, string$$2);
        int prerequisite$$1 = parcel$$18.readInt();
        // Each read builds a new object rather than returning INSTANCE, so an identity comparison
        // with INSTANCE is false after a round trip.
        return new PayPalSelection(paymentType$$1, prerequisite$$1);
    }

    private void writePayPalSelection(PayPalSelection payPalSelection$$5, Parcel parcel$$20, int flags$$2) {
        PaymentType parcelform$$1;
        if(payPalSelection$$5.paymentType == null) {
            parcelform$$1 = null;
        } else {
            parcelform$$1 = payPalSelection$$5.paymentType;
        }

        // A null type is written as a null string, which the reader maps back to null.
        parcel$$20.writeString(parcelform$$1 == null?null:parcelform$$1.name());
        parcel$$20.writeInt(payPalSelection$$5.prerequisite);
    }

    public static final class PayPalSelectionCreator implements Creator {
        public PayPalSelectionCreator() {
        }

        public PayPalSelection$$Parcelable createFromParcel(Parcel parcel$$17) {
            return new PayPalSelection$$Parcelable(parcel$$17);
        }

        public PayPalSelection$$Parcelable[] newArray(int size$$3) {
            return new PayPalSelection$$Parcelable[size$$3];
        }
    }
}
