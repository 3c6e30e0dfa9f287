/*
 * Writes an OrderGroupSaving to an Android Parcel and rebuilds it, with identity tracking so that
 * one object shared within a parcel comes back as one object. The write side puts down an identity
 * int and then the id string and the BigDecimal saving. The read side reads the same fields in the
 * same order. Both sides take an IdentityCollection that every nested write or read in the same
 * parcel must share. CREATOR and writeToParcel each start a fresh collection per top-level parcel.
 */
package com.zenlebex.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderGroupSaving$$Parcelable implements Parcelable, ParcelWrapper<OrderGroupSaving> {

    /**
     * Android finds this static field by reflection to unparcel the wrapper, so its name and type
     * must stay as they are.
     */
    public static final Parcelable.Creator<OrderGroupSaving$$Parcelable> CREATOR = new Parcelable.Creator<OrderGroupSaving$$Parcelable>() {
        @Override
        public OrderGroupSaving$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderGroupSaving$$Parcelable(OrderGroupSaving$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderGroupSaving$$Parcelable[] newArray(int size) {
            return new OrderGroupSaving$$Parcelable[size];
        }
    };
    private OrderGroupSaving orderGroupSaving;

    public OrderGroupSaving$$Parcelable(OrderGroupSaving orderGroupSaving) {
        this.orderGroupSaving = orderGroupSaving;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        OrderGroupSaving$$Parcelable.write(orderGroupSaving, parcel, flags, new IdentityCollection());
    }

    @Override
    public OrderGroupSaving getParcel() {
        return orderGroupSaving;
    }

    public static OrderGroupSaving read(Parcel parcel, IdentityCollection identityMap) {
        OrderGroupSaving orderGroupSavingInstance;
        // The first int is always an identity key; whether field data follows depends on whether
        // this key has been seen earlier in the same parcel.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the object with this identity is still being built higher up
            // the call stack, so a nested field refers back to its own parent and the constructor
            // cannot be given a finished instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else orderGroupSavingInstance = (OrderGroupSaving) identityMap.get(identity);
        } else {
            // The slot is reserved before the fields are read because the constructor needs every
            // field first; a nested read that hits this slot throws instead of recursing forever.
            int reservation = identityMap.reserve();
            String id = parcel.readString();
            // The same identityMap is passed on, so a BigDecimal seen earlier in this parcel is
            // reused rather than rebuilt.
            BigDecimal saving = (BigDecimal$$Parcelable.read(parcel, identityMap));
            orderGroupSavingInstance = new OrderGroupSaving(id, saving);
            // The reservation slot and the written identity are both filled, so later lookups by
            // either key return the finished instance.
            identityMap.put(reservation, orderGroupSavingInstance);
            identityMap.put(identity, orderGroupSavingInstance);
        }
        return orderGroupSavingInstance;
    }

    public static void write(OrderGroupSaving orderGroupSavingInstance, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written into the current parcel.
        int identity = identityMap.getKey(orderGroupSavingInstance);
        if (identity != -1) {
            // A repeat occurrence writes only its identity, and read() resolves it to the instance
            // it has already built.
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key. The key is written first so that
            // read() can reserve and store under it.
            parcel.writeInt(identityMap.put(orderGroupSavingInstance));
            parcel.writeString(orderGroupSavingInstance.id);
            BigDecimal$$Parcelable.write(orderGroupSavingInstance.saving, parcel, flags, identityMap);
        }
    }
}
