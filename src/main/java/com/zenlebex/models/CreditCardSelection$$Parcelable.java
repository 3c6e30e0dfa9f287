/*
 * Wraps a CreditCardSelection so it can cross an Android Parcel. Writing stores a presence int,
 * then the payment type's enum name, then a second presence int for the card, then the card's
 * fields through CreditCard.ParcelConverter, and last the prerequisite int. Reading consumes the
 * same values in the same order, so the private read and write methods must change together.
 * CREATOR rebuilds the wrapper from a parcel, and getParcel returns the selection, which may be
 * null.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.PaymentType;

import org.parceler.ParcelWrapper;

public class CreditCardSelection$$Parcelable implements Parcelable, ParcelWrapper<CreditCardSelection> {
    /**
     * Android looks up this field by name when unmarshalling, so it must stay public, static and
     * named CREATOR.
     */
    public static final CreditCardSelectionCreator CREATOR = new CreditCardSelectionCreator();
    private CreditCardSelection creditCardSelection;
    /**
     * Reading and writing use separate converter instances, and both leave the card's field layout
     * to CreditCard.
     */
    private CreditCard.ParcelConverter readConverter = new CreditCard.ParcelConverter();
    private CreditCard.ParcelConverter writeConverter = new CreditCard.ParcelConverter();

    public CreditCardSelection$$Parcelable(Parcel parcel$$39) {
        // -1 marks a null selection
        this.creditCardSelection = parcel$$39.readInt() == -1 ? null : this.readCreditCardSelection(parcel$$39);
    }

    public CreditCardSelection$$Parcelable(CreditCardSelection creditCardSelection$$19) {
        this.creditCardSelection = creditCardSelection$$19;
    }

    public void writeToParcel(Parcel parcel$$40, int flags) {
        if(this.creditCardSelection == null) {
            parcel$$40.writeInt(-1);
        } else {
            parcel$$40.writeInt(1);
            this.writeCreditCardSelection(this.creditCardSelection, parcel$$40, flags);
        }

    }

    public int describeContents() {
        return 0;
    }

    public CreditCardSelection getParcel() {
        return this.creditCardSelection;
    }

    private CreditCardSelection readCreditCardSelection(Parcel parcel$$42) {
        String string$$14 = parcel$$42.readString();
        // The enum is stored by name, so Enum.valueOf throws IllegalArgumentException if that
        // constant no longer exists when the parcel is read.
        PaymentType paymentType$$3 = string$$14 == null?null:Enum.valueOf(PaymentType.class, string$$14);
        // Any marker other than -1 means a card follows; writeCreditCardSelection always writes 1
        // in that case.
        CreditCard creditCard$$7 = parcel$$42.readInt() != -1?this.readCreditCard(parcel$$42):null;
        int prerequisite$$3 = parcel$$42.readInt();
        // The three-argument constructor keeps the stored prerequisite as it was instead of
        // recomputing it from the card, and it accepts a null card.
        return new CreditCardSelection(paymentType$$3, creditCard$$7, prerequisite$$3);
    }

    private CreditCard readCreditCard(Parcel parcel$$43) {
        return this.readConverter.fromParcel(parcel$$43);
    }

    private void writeCreditCardSelection(CreditCardSelection creditCardSelection$$21, Parcel parcel$$45, int flags$$6) {
        PaymentType parcelform$$5;
        if(creditCardSelection$$21.paymentType == null) {
            parcelform$$5 = null;
        } else {
            parcelform$$5 = creditCardSelection$$21.paymentType;
        }

        parcel$$45.writeString(parcelform$$5 == null?null:parcelform$$5.name());
        if(creditCardSelection$$21.creditCard == null) {
            parcel$$45.writeInt(-1);
        } else {
            parcel$$45.writeInt(1);
            this.writeCreditCard(creditCardSelection$$21.creditCard, parcel$$45, flags$$6);
        }

        parcel$$45.writeInt(creditCardSelection$$21.prerequisite);
    }

    private void writeCreditCard(CreditCard creditCard$$8, Parcel parcel$$44, int flags$$5) {
        this.writeConverter.toParcel(creditCard$$8, parcel$$44);
    }

    public static final class CreditCardSelectionCreator implements Creator {
        public CreditCardSelectionCreator() {
        }

        public CreditCardSelection$$Parcelable createFromParcel(Parcel parcel$$41) {
            return new CreditCardSelection$$Parcelable(parcel$$41);
        }

        public CreditCardSelection$$Parcelable[] newArray(int size$$38) {
            return new CreditCardSelection$$Parcelable[size$$38];
        }
    }
}
