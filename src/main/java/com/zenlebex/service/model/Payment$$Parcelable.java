/*
 * Carries a Payment through a Parcel: writeToParcel writes a presence int and then each field in a
 * fixed order via writePayment, and the Parcel constructor reads them back through readPayment in
 * that same order. The error list goes out as a count (-1 for a null list) followed by one marker
 * and code per entry, so null entries survive too. CREATOR rebuilds the wrapper on the receiving
 * side and getParcel returns the wrapped Payment.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class Payment$$Parcelable implements Parcelable, ParcelWrapper<Payment> {
    private Payment payment$$0;

    public static final Payment$$Parcelable.PaymentParcelCreator CREATOR = new Payment$$Parcelable.PaymentParcelCreator();

    @SuppressWarnings({
            "unchecked"
    })
    public Payment$$Parcelable(Parcel parcel$$7) {
        // -1 means a null Payment was written, so no fields are read.
        this.payment$$0 = (parcel$$7.readInt() == -1?null:this.readPayment(parcel$$7));
    }

    public Payment$$Parcelable(Payment payment$$2) {
        this.payment$$0 = payment$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (this.payment$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            this.writePayment(this.payment$$0, parcel$$0, flags);
        }
    }

    private Payment readPayment(Parcel parcel$$1) {
        String orderId$$0 = parcel$$1.readString();
        String orderGroupId$$0 = parcel$$1.readString();
        // Booleans travel as ints; only 1 reads as true, any other value as false.
        boolean paymentSucceeded$$0 = parcel$$1.readInt() == 1;
        String checkoutToken$$0 = parcel$$1.readString();
        ArrayList<ErrorHint> paymentErrors$$0;
        int count$$0 = parcel$$1.readInt();
        // A negative count stands for a null list, so null and empty stay distinct: null reads
        // back as null, size 0 as an empty ArrayList.
        if (count$$0 < 0) {
            paymentErrors$$0 = null;
        } else {
            paymentErrors$$0 = new ArrayList<ErrorHint>(count$$0);

            for(int i$$0 = 0; i$$0 < count$$0; ++i$$0) {
                // Each entry has its own marker, so a list of two hints whose second is null is
                // written as 2, 1, the first code, -1 and read back with the null in place.
                paymentErrors$$0.add(parcel$$1.readInt() == -1?null:this.readErrorHint(parcel$$1));
            }
        }

        // redirectUrl is read inside the argument list; Java evaluates arguments left to right, so
        // it is read after the errors, matching writePayment, which writes it last.
        Payment payment$$1 = new Payment(orderId$$0, orderGroupId$$0, paymentSucceeded$$0, checkoutToken$$0, paymentErrors$$0, parcel$$1.readString());
        return payment$$1;
    }

    private ErrorHint readErrorHint(Parcel parcel$$2) {
        ErrorHint errorHint$$1 = new ErrorHint(parcel$$2.readString());
        return errorHint$$1;
    }

    private void writePayment(Payment payment$$3, Parcel parcel$$8, int flags$$2) {
        parcel$$8.writeString(payment$$3.orderId);
        parcel$$8.writeString(payment$$3.orderGroupId);
        parcel$$8.writeInt(payment$$3.paymentSucceeded?1:0);
        parcel$$8.writeString(payment$$3.checkoutToken);
        if (payment$$3.paymentErrors == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(payment$$3.paymentErrors.size());
            Iterator<ErrorHint> i$$0 = payment$$3.paymentErrors.iterator();

            while(i$$0.hasNext()) {
                ErrorHint errorHint$$0 = i$$0.next();
                if (errorHint$$0 == null) {
                    parcel$$8.writeInt(-1);
                } else {
                    parcel$$8.writeInt(1);
                    this.writeErrorHint(errorHint$$0, parcel$$8, flags$$2);
                }
            }
        }

        parcel$$8.writeString(payment$$3.redirectUrl);
    }

    private void writeErrorHint(ErrorHint errorHint$$3, Parcel parcel$$9, int flags$$3) {
        parcel$$9.writeString(errorHint$$3.code);
    }

    public int describeContents() {
        return 0;
    }

    public Payment getParcel() {
        return this.payment$$0;
    }

    public static final class PaymentParcelCreator implements Creator<Payment$$Parcelable> {
        public PaymentParcelCreator( ) {
        }

        @SuppressWarnings({
                "unchecked"
        })
        public Payment$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new Payment$$Parcelable(parcel$$10);
        }

        public Payment$$Parcelable[] newArray(int size$$0) {
            return new Payment$$Parcelable[size$$0];
        }
    }
}
