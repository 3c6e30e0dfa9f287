/*
 * Android Parcelable wrapper for the CreditCard interface, with identity tracking so that one card
 * shared within a parcel comes back as one object. Field layout is handed entirely to
 * CreditCard.ParcelConverter, and write and read each make a new converter. Each top-level parcel
 * starts a fresh IdentityCollection, which nested calls share.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreditCard$$Parcelable implements Parcelable, ParcelWrapper<CreditCard> {

    public static final Creator<CreditCard$$Parcelable> CREATOR = new Creator<CreditCard$$Parcelable>() {
        @Override
        public CreditCard$$Parcelable createFromParcel(Parcel parcel) {
            return new CreditCard$$Parcelable(CreditCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CreditCard$$Parcelable[] newArray(int size) {
            return new CreditCard$$Parcelable[size];
        }
    };
    private CreditCard creditCard;

    public CreditCard$$Parcelable(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CreditCard$$Parcelable.write(this.creditCard, parcel, flags, new IdentityCollection());
    }

    @Override
    public CreditCard getParcel() {
        return this.creditCard;
    }

    public static CreditCard read(Parcel parcel, IdentityCollection identityMap) {
        CreditCard creditCardInstance;
        // The identity int always comes first. A known key returns the stored instance, and an
        // unknown one is followed by converter data.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key would mean the card is still being built further up the call stack.
            // This read never reserves, so that state can only come from another reader sharing
            // the same map.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            creditCardInstance = (CreditCard) identityMap.get(identity);
        } else {
            // No slot is reserved before conversion, and the instance is stored under its key only
            // after the converter returns.
            creditCardInstance = new CreditCard.ParcelConverter().fromParcel(parcel);
            identityMap.put(identity, creditCardInstance);
        }

        return creditCardInstance;
    }

    public static void write(CreditCard creditCardInstance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(creditCardInstance);
        // -1 means the card has not been written yet in this parcel; a repeat writes only its key.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(creditCardInstance));
            // The converter writes right after the key, which matches the read side, where
            // fromParcel runs straight after readInt.
            new CreditCard.ParcelConverter().toParcel(creditCardInstance, parcel);
        }

    }

}
