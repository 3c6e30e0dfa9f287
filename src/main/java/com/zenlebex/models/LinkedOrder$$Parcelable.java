/*
 * Converts a LinkedOrder to and from an Android Parcel with Parceler, keeping object identity
 * through an IdentityCollection. writeToParcel and CREATOR each start a fresh cache and hand it to
 * the static write or read. Those methods pass the same cache into the Order and
 * LinkedOrderItemGroup readers and writers, so an instance met twice is written once and restored
 * as one object. read must consume values in exactly the order write produced them: instance id,
 * the raw Order, the group count, then each group.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.Order;
import com.zenlebex.service.model.Order$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class LinkedOrder$$Parcelable implements Parcelable, ParcelWrapper<LinkedOrder> {

    /**
     * The wrapped order, returned by getParcel and flattened by writeToParcel.
     */
    private LinkedOrder linkedOrder;

    public static final Creator<LinkedOrder$$Parcelable> CREATOR = new Creator<LinkedOrder$$Parcelable>() {
        @Override
        public LinkedOrder$$Parcelable createFromParcel(Parcel parcel) {
            // A new cache per top-level parcel means ids only have meaning inside the parcel being
            // read.
            return new LinkedOrder$$Parcelable(LinkedOrder$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public LinkedOrder$$Parcelable[] newArray(int size) {
            return new LinkedOrder$$Parcelable[size];
        }
    };

    public LinkedOrder$$Parcelable(LinkedOrder linkedOrder) {
        this.linkedOrder = linkedOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(linkedOrder, parcel, flags, new IdentityCollection());
    }

    public static LinkedOrder read(Parcel parcel, IdentityCollection cache) {
        // A first-seen instance is stored as a new id followed by its fields; a repeat is stored
        // as just the id of the earlier copy.
        int id = parcel.readInt();
        LinkedOrder linkedOrder;
        if (cache.containsKey(id)) {
            // A reserved id belongs to an object whose read has not finished, so a reference back
            // to it cannot be resolved through the constructor.
            if (cache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            linkedOrder = (LinkedOrder) cache.get(id);
        } else {
            // Reserving a slot before reading nested values lets a reference back to this instance
            // be detected as a loop.
            int reservedId = cache.reserve();
            Order order = Order$$Parcelable.read(parcel, cache);
            List<LinkedOrderItemGroup> orderItemGroups;
            int size = parcel.readInt();
            // -1 is the null marker written by write; a count of 0 gives an empty list, not null.
            if (size < 0) {
                orderItemGroups = null;
            } else {
                orderItemGroups = new ArrayList<LinkedOrderItemGroup>(size);
                for (int i = 0; i < size; i++) {
                    orderItemGroups.add(LinkedOrderItemGroup$$Parcelable.read(parcel, cache));
                }
            }

            linkedOrder = new LinkedOrder(order, orderItemGroups);
            // Stored under both ids so later references in the same parcel return this same
            // instance.
            cache.put(reservedId, linkedOrder);
            cache.put(id, linkedOrder);
        }
        return linkedOrder;
    }

    public static void write(LinkedOrder linkedOrder, Parcel parcel, int flags, IdentityCollection cache) {
        // -1 means this cache has not written the instance yet.
        int id = cache.getKey(linkedOrder);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(cache.put(linkedOrder));
            Order$$Parcelable.write(linkedOrder.raw, parcel, flags, cache);
            // For example, null writes only -1, while two groups write 2 followed by the two group
            // records.
            if (linkedOrder.orderItemGroups == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(linkedOrder.orderItemGroups.size());
                for (LinkedOrderItemGroup linkedOrderItemGroup : linkedOrder.orderItemGroups) {
                    LinkedOrderItemGroup$$Parcelable.write(linkedOrderItemGroup, parcel, flags, cache);
                }
            }
        }
    }

    @Override
    public LinkedOrder getParcel() {
        return linkedOrder;
    }
}
