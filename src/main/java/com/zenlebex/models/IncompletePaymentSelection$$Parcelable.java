/*
 * Carries an IncompletePaymentSelection across an Android Parcel. The layout is a presence int (-1
 * for null, 1 otherwise), then the payment type's enum name or null, then the prerequisite int.
 * readIncompletePaymentSelection consumes exactly what writeIncompletePaymentSelection produces,
 * in that order. getParcel returns the wrapped selection, which may be null.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.PaymentType;

import org.parceler.ParcelWrapper;

public class IncompletePaymentSelection$$Parcelable implements Parcelable, ParcelWrapper<IncompletePaymentSelection> {
    /**
     * Must remain public, static and named CREATOR for Android to rebuild instances from a parcel.
     */
    public static final IncompletePaymentSelectionCreator CREATOR = new IncompletePaymentSelectionCreator();
    private IncompletePaymentSelection incompletePaymentSelection;

    public IncompletePaymentSelection$$Parcelable(Parcel parcel$$28) {
        // -1 marks a null selection
        this.incompletePaymentSelection = parcel$$28.readInt() == -1 ? null : this.readIncompletePaymentSelection(parcel$$28);
    }

    public IncompletePaymentSelection$$Parcelable(IncompletePaymentSelection incompletePaymentSelection$$8) {
        this.incompletePaymentSelection = incompletePaymentSelection$$8;
    }

    public void writeToParcel(Parcel parcel$$29, int flags) {
        if(this.incompletePaymentSelection == null) {
            parcel$$29.writeInt(-1);
        } else {
            parcel$$29.writeInt(1);
            this.writeIncompletePaymentSelection(this.incompletePaymentSelection, parcel$$29, flags);
        }

    }

    public int describeContents() {
        return 0;
    }

    public IncompletePaymentSelection getParcel() {
        return this.incompletePaymentSelection;
    }

    private IncompletePaymentSelection readIncompletePaymentSelection(Parcel parcel$$31) {
        String string$$7 = parcel$$31.readString();
        // A null string means the selection had no payment type. An unknown name makes
        // Enum.valueOf throw IllegalArgumentException.
        PaymentType paymentType$$2 = string$$7 == null?null:Enum.valueOf(PaymentType.class, string$$7);
        int prerequisite$$2 = parcel$$31.readInt();
        // The protected constructor is reachable because both classes share a package. It keeps
        // the parcelled prerequisite instead of the fixed 1 that the public constructor sets.
        return new IncompletePaymentSelection(paymentType$$2, prerequisite$$2);
    }

    private void writeIncompletePaymentSelection(IncompletePaymentSelection incompletePaymentSelection$$10, Parcel parcel$$33, int flags$$4) {
        PaymentType parcelform$$2;
        // The type is copied out so that a null type is written as a null string instead of
        // calling name() on null.
        if(incompletePaymentSelection$$10.paymentType == null) {
            parcelform$$2 = null;
        } else {
            parcelform$$2 = incompletePaymentSelection$$10.paymentType;
        }

        parcel$$33.writeString(parcelform$$2 == null?null:parcelform$$2.name());
        parcel$$33.writeInt(incompletePaymentSelection$$10.prerequisite);
    }

    public static final class IncompletePaymentSelectionCreator implements Creator {
        public IncompletePaymentSelectionCreator() {
        }

        public IncompletePaymentSelection$$Parcelable createFromParcel(Parcel parcel$$30) {
            return new IncompletePaymentSelection$$Parcelable(parcel$$30);
        }

        public IncompletePaymentSelection$$Parcelable[] newArray(int size$$8) {
            return new IncompletePaymentSelection$$Parcelable[size$$8];
        }
    }
}
