/*
 * Converts a NewCreditCard to and from an Android Parcel, writing each instance in full only once
 * per IdentityCollection. The static write emits the instance id, then pan, cvv, persist as 1 or
 * 0, holder, brand and the expiration Date through Date$$Parcelable. The static read consumes them
 * in that same order and passes them to the six-argument constructor, whose parameter order
 * matches. writeToParcel and CREATOR start a fresh cache for each parcel.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class NewCreditCard$$Parcelable implements Parcelable, ParcelWrapper<NewCreditCard> {

    /**
     * The wrapped card, returned by getParcel.
     */
    private NewCreditCard newCreditCard;

    public static final Creator<NewCreditCard$$Parcelable> CREATOR = new Creator<NewCreditCard$$Parcelable>() {
        @Override
        public NewCreditCard$$Parcelable createFromParcel(Parcel parcel) {
            // An empty cache per read matches the empty cache writeToParcel starts with.
            return new NewCreditCard$$Parcelable(NewCreditCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NewCreditCard$$Parcelable[] newArray(int size) {
            return new NewCreditCard$$Parcelable[size];
        }
    };

    public NewCreditCard$$Parcelable(NewCreditCard newCreditCard) {
        this.newCreditCard = newCreditCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newCreditCard, parcel, flags, new IdentityCollection());
    }

    public static NewCreditCard read(Parcel parcel, IdentityCollection cache) {
        // A known id means this card appeared earlier in the parcel and only its id was written.
        int id = parcel.readInt();
        NewCreditCard newCreditCard;
        if (cache.containsKey(id)) {
            // The id is held for an object that is still being built, so reading stops with an
            // exception.
            if (cache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            newCreditCard = (NewCreditCard) cache.get(id);
        } else {
            // The slot is reserved before the nested Date read so a reference back to this card is
            // caught as a loop.
            int reservedId = cache.reserve();
            String pan = parcel.readString();
            String cvv = parcel.readString();
            // Any int other than 1 reads as false; write only produces 1 or 0.
            boolean persist = parcel.readInt() == 1;
            String holder = parcel.readString();
            String brand = parcel.readString();
            // The Date shares this cache, so a Date instance already read in the parcel comes back
            // as the same object.
            Date expirationDate = Date$$Parcelable.read(parcel, cache);
            newCreditCard = new NewCreditCard(pan, cvv, persist, holder, brand, expirationDate);
            // Stored under both the reserved and the written id for later references.
            cache.put(reservedId, newCreditCard);
            cache.put(id, newCreditCard);
        }
        return newCreditCard;
    }

    public static void write(NewCreditCard newCreditCard, Parcel parcel, int flags, IdentityCollection cache) {
        // Identity lookup; -1 means this card has not been written with this cache.
        int id = cache.getKey(newCreditCard);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(cache.put(newCreditCard));
            parcel.writeString(newCreditCard.pan);
            parcel.writeString(newCreditCard.cvv);
            // Stored as an int, since read turns it back into a boolean by comparing with 1.
            parcel.writeInt(newCreditCard.persist ? 1 : 0);
            parcel.writeString(newCreditCard.holder);
            parcel.writeString(newCreditCard.brand);
            Date$$Parcelable.write(newCreditCard.expirationDate, parcel, flags, cache);
        }
    }

    @Override
    public NewCreditCard getParcel() {
        return newCreditCard;
    }
}
