/*
 * Wraps a LastPaymentUsage so Android can pass it through a Parcel, and rebuilds it on the other
 * side. writeToParcel writes a presence int (-1 for null, 1 otherwise) and then the fields through
 * writeLastPaymentUsage, while the Parcel constructor reads that int and calls
 * readLastPaymentUsage, so both sides must keep the same field order. CREATOR is what the platform
 * calls to rebuild the wrapper, and getParcel hands back the wrapped object.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LastPaymentUsage$$Parcelable implements Parcelable, ParcelWrapper<LastPaymentUsage> {
    private LastPaymentUsage lastPaymentUsage$$0;

    public static final LastPaymentUsage$$Parcelable.LastPaymentUsageParcelCreator CREATOR = new LastPaymentUsage$$Parcelable.LastPaymentUsageParcelCreator();

    @SuppressWarnings({
            "unchecked"
    })
    public LastPaymentUsage$$Parcelable(Parcel parcel$$5) {
        // A -1 marker means a null LastPaymentUsage was written and no fields follow; any other
        // value means they do.
        this.lastPaymentUsage$$0 = (parcel$$5.readInt() == -1?null:this.readLastPaymentUsage(parcel$$5));
    }

    public LastPaymentUsage$$Parcelable(LastPaymentUsage lastPaymentUsage$$2) {
        this.lastPaymentUsage$$0 = lastPaymentUsage$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (this.lastPaymentUsage$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            this.writeLastPaymentUsage(this.lastPaymentUsage$$0, parcel$$0, flags);
        }
    }

    /**
     * Reads fields in the order writeLastPaymentUsage wrote them: the enum constant name, then the
     * card marker and card. A null name gives a null paymentType, and a name that matches no
     * PaymentType constant makes Enum.valueOf throw IllegalArgumentException.
     */
    private LastPaymentUsage readLastPaymentUsage(Parcel parcel$$1) {
        PaymentType paymentType;
        String date$$0 = parcel$$1.readString();
        if (date$$0 == null) {
            paymentType = null;
        } else {
            paymentType = Enum.valueOf(PaymentType.class, date$$0);
        }

        LastPaymentUsage lastPaymentUsage$$1 = new LastPaymentUsage(paymentType, (parcel$$1.readInt() == -1?null:this.readLastPaymentUsageCreditCard(parcel$$1)));
        return lastPaymentUsage$$1;
    }

    private LastPaymentUsage.CreditCard readLastPaymentUsageCreditCard(Parcel parcel$$3) {
        LastPaymentUsage.CreditCard creditCard$$1 = new LastPaymentUsage.CreditCard(parcel$$3.readString());
        return creditCard$$1;
    }

    private void writeLastPaymentUsage(LastPaymentUsage lastPaymentUsage$$3, Parcel parcel$$6, int flags$$2) {
        // Stores the constant name, such as CREDITCARD, not its text field, and keeps null as null
        // so the reader can tell them apart.
        String name$$0 = lastPaymentUsage$$3.paymentType == null?null:lastPaymentUsage$$3.paymentType.name();
        parcel$$6.writeString(name$$0);
        // The card gets its own -1/1 marker so a null creditCard reads back as null.
        if (lastPaymentUsage$$3.creditCard == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            this.writeLastPaymentUsageCreditCard(lastPaymentUsage$$3.creditCard, parcel$$6, flags$$2);
        }

    }

    private void writeLastPaymentUsageCreditCard(LastPaymentUsage.CreditCard creditCard$$3, Parcel parcel$$7, int flags$$3) {
        parcel$$7.writeString(creditCard$$3.id);
    }

    public int describeContents() {
        return 0;
    }

    public LastPaymentUsage getParcel() {
        return this.lastPaymentUsage$$0;
    }

    public static final class LastPaymentUsageParcelCreator implements Creator<LastPaymentUsage$$Parcelable> {
        public LastPaymentUsageParcelCreator( ) {
        }

        @SuppressWarnings({
                "unchecked"
        })
        public LastPaymentUsage$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new LastPaymentUsage$$Parcelable(parcel$$8);
        }

        public LastPaymentUsage$$Parcelable[] newArray(int size$$0) {
            return new LastPaymentUsage$$Parcelable[size$$0];
        }
    }
}
