/*
 * Converts a LinkedOrderItemGroup to and from an Android Parcel, using an IdentityCollection so
 * each instance is written in full only once. The static write emits the instance id, the raw
 * OrderItemGroup, the item count and then each OrderItem. The static read consumes those values in
 * that exact order. The same cache is passed into OrderItemGroup$$Parcelable and
 * OrderItem$$Parcelable, so an item reachable from several places is written once and read back as
 * one object. writeToParcel and CREATOR each begin with a fresh cache.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.OrderItem;
import com.zenlebex.service.model.OrderItem$$Parcelable;
import com.zenlebex.service.model.OrderItemGroup;
import com.zenlebex.service.model.OrderItemGroup$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class LinkedOrderItemGroup$$Parcelable implements Parcelable, ParcelWrapper<LinkedOrderItemGroup> {

    /**
     * The wrapped item group, returned by getParcel.
     */
    private LinkedOrderItemGroup linkedOrderItemGroup;

    public static final Creator<LinkedOrderItemGroup$$Parcelable> CREATOR = new Creator<LinkedOrderItemGroup$$Parcelable>() {
        @Override
        public LinkedOrderItemGroup$$Parcelable createFromParcel(Parcel parcel) {
            // The fresh cache here pairs with the fresh cache writeToParcel uses, so ids line up
            // between write and read.
            return new LinkedOrderItemGroup$$Parcelable(LinkedOrderItemGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public LinkedOrderItemGroup$$Parcelable[] newArray(int size) {
            return new LinkedOrderItemGroup$$Parcelable[size];
        }
    };

    public LinkedOrderItemGroup$$Parcelable(LinkedOrderItemGroup linkedOrderItemGroup) {
        this.linkedOrderItemGroup = linkedOrderItemGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(linkedOrderItemGroup, parcel, flags, new IdentityCollection());
    }

    public static LinkedOrderItemGroup read(Parcel parcel, IdentityCollection cache) {
        // The first int of each record is the instance id; a known id means only the reference was
        // written.
        int id = parcel.readInt();
        LinkedOrderItemGroup linkedOrderItemGroup;
        if (cache.containsKey(id)) {
            // A reserved id marks an object still being constructed, which cannot be handed out,
            // so reading stops with an exception.
            if (cache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            linkedOrderItemGroup = (LinkedOrderItemGroup) cache.get(id);
        } else {
            // Reserving before the nested reads lets a nested reference back to this group be
            // caught as a loop.
            int reservedId = cache.reserve();
            OrderItemGroup orderItemGroup = OrderItemGroup$$Parcelable.read(parcel, cache);
            List<OrderItem> orderItems;
            int size = parcel.readInt();
            // -1 from write stands for a null list; 0 yields an empty ArrayList.
            if (size < 0) {
                orderItems = null;
            } else {
                orderItems = new ArrayList<OrderItem>(size);
                for (int i = 0; i < size; i++) {
                    // Items come back in the order they were written.
                    orderItems.add(OrderItem$$Parcelable.read(parcel, cache));
                }
            }

            linkedOrderItemGroup = new LinkedOrderItemGroup(orderItemGroup, orderItems);
            // Stored under the reserved id and the written id, so later references with either id
            // return this instance.
            cache.put(reservedId, linkedOrderItemGroup);
            cache.put(id, linkedOrderItemGroup);
        }
        return linkedOrderItemGroup;
    }

    public static void write(LinkedOrderItemGroup linkedOrderItemGroup, Parcel parcel, int flags, IdentityCollection cache) {
        // Identity lookup; -1 means this instance has not been written with this cache.
        int id = cache.getKey(linkedOrderItemGroup);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // The id from cache.put is what read checks first for this record.
            parcel.writeInt(cache.put(linkedOrderItemGroup));
            OrderItemGroup$$Parcelable.write(linkedOrderItemGroup.raw, parcel, flags, cache);
            // A null list writes -1 only; two items write 2 followed by the two item records.
            if (linkedOrderItemGroup.orderItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(linkedOrderItemGroup.orderItems.size());
                for (OrderItem orderItem : linkedOrderItemGroup.orderItems) {
                    OrderItem$$Parcelable.write(orderItem, parcel, flags, cache);
                }
            }
        }
    }

    @Override
    public LinkedOrderItemGroup getParcel() {
        return linkedOrderItemGroup;
    }
}
