/*
 * Converts an OpenOrderModel to and from an Android Parcel. The static write emits the instance
 * id, the shipping and billing addresses through writeParcelable, the LinkedOrder through
 * LinkedOrder$$Parcelable with the shared cache, and then the order group id. The static read
 * consumes them in the same order. Only the LinkedOrder takes part in identity tracking; the
 * addresses are written as plain Parcelables.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.Address;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class OpenOrderModel$$Parcelable implements Parcelable, ParcelWrapper<OpenOrderModel> {

    /**
     * The wrapped model, returned by getParcel.
     */
    private OpenOrderModel openOrderModel;

    public static final Creator<OpenOrderModel$$Parcelable> CREATOR = new Creator<OpenOrderModel$$Parcelable>() {
        @Override
        public OpenOrderModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel read starts with an empty cache, matching writeToParcel.
            return new OpenOrderModel$$Parcelable(OpenOrderModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OpenOrderModel$$Parcelable[] newArray(int size) {
            return new OpenOrderModel$$Parcelable[size];
        }
    };

    public OpenOrderModel$$Parcelable(OpenOrderModel openOrderModel) {
        this.openOrderModel = openOrderModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(openOrderModel, parcel, flags, new IdentityCollection());
    }

    public static OpenOrderModel read(Parcel parcel, IdentityCollection cache) {
        // A known id means only a reference to an earlier copy was written.
        int id = parcel.readInt();
        OpenOrderModel openOrderModel;
        if (cache.containsKey(id)) {
            // The id is still reserved for an object under construction, so reading cannot
            // continue.
            if (cache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            openOrderModel = (OpenOrderModel) cache.get(id);
        } else {
            // Reserving first lets a nested reference back to this model be caught as a loop.
            int reservedId = cache.reserve();
            // Addresses are read with this class's class loader and bypass the identity cache, so
            // sharing between the two addresses is not tracked.
            Address shippingAddress = (Address) parcel.readParcelable(OpenOrderModel$$Parcelable.class.getClassLoader());
            Address billingAddress = (Address) parcel.readParcelable(OpenOrderModel$$Parcelable.class.getClassLoader());
            LinkedOrder order = LinkedOrder$$Parcelable.read(parcel, cache);
            String orderGroupId = parcel.readString();
            openOrderModel = new OpenOrderModel(shippingAddress, billingAddress, order, orderGroupId);
            // Stored under both ids so later references resolve to this instance.
            cache.put(reservedId, openOrderModel);
            cache.put(id, openOrderModel);
        }
        return openOrderModel;
    }

    public static void write(OpenOrderModel openOrderModel, Parcel parcel, int flags, IdentityCollection cache) {
        // Identity lookup; -1 means not yet written with this cache.
        int id = cache.getKey(openOrderModel);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(cache.put(openOrderModel));
            // writeParcelable requires Address to be Parcelable and records its class so
            // readParcelable can rebuild it.
            parcel.writeParcelable(openOrderModel.shippingAddress, flags);
            parcel.writeParcelable(openOrderModel.billingAddress, flags);
            // Shares the cache so a LinkedOrder reachable elsewhere in the parcel is written only
            // once.
            LinkedOrder$$Parcelable.write(openOrderModel.order, parcel, flags, cache);
            parcel.writeString(openOrderModel.orderGroupId);
        }
    }

    @Override
    public OpenOrderModel getParcel() {
        return openOrderModel;
    }
}
