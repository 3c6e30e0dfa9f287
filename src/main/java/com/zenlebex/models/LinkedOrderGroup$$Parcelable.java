/*
 * Converts a LinkedOrderGroup to and from an Android Parcel, recording each instance once by id in
 * a shared IdentityCollection. The static write emits the instance id, the raw OrderGroup, the
 * order count and then each LinkedOrder. The static read consumes those values in the same order.
 * Both pass one cache down into OrderGroup$$Parcelable and LinkedOrder$$Parcelable, so an order
 * reachable twice in the tree is written once and read back as one object. writeToParcel and
 * CREATOR start a new cache per parcel.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.service.model.OrderGroup;
import com.zenlebex.service.model.OrderGroup$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class LinkedOrderGroup$$Parcelable implements Parcelable, ParcelWrapper<LinkedOrderGroup> {

    /**
     * The wrapped group, handed back by getParcel after reading.
     */
    private LinkedOrderGroup linkedOrderGroup;

    public static final Creator<LinkedOrderGroup$$Parcelable> CREATOR = new Creator<LinkedOrderGroup$$Parcelable>() {
        @Override
        public LinkedOrderGroup$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel read begins with an empty cache, matching the empty cache writeToParcel
            // starts with.
            return new LinkedOrderGroup$$Parcelable(LinkedOrderGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public LinkedOrderGroup$$Parcelable[] newArray(int size) {
            return new LinkedOrderGroup$$Parcelable[size];
        }
    };

    public LinkedOrderGroup$$Parcelable(LinkedOrderGroup linkedOrderGroup) {
        this.linkedOrderGroup = linkedOrderGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(linkedOrderGroup, parcel, flags, new IdentityCollection());
    }

    public static LinkedOrderGroup read(Parcel parcel, IdentityCollection cache) {
        // An id already in the cache means this group was read earlier in the same parcel and only
        // its id follows.
        int id = parcel.readInt();
        LinkedOrderGroup linkedOrderGroup;
        if (cache.containsKey(id)) {
            // The id is held for an object still being built, so the parcel refers back into an
            // unfinished object and reading cannot go on.
            if (cache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            linkedOrderGroup = (LinkedOrderGroup) cache.get(id);
        } else {
            // The slot is reserved before nested reads so a nested reference to this group is seen
            // as a loop.
            int reservedId = cache.reserve();
            OrderGroup orderGroup = OrderGroup$$Parcelable.read(parcel, cache);
            List<LinkedOrder> orders;
            int size = parcel.readInt();
            // A negative count is the null marker, so orders stays null; a count of 0 yields an
            // empty ArrayList.
            if (size < 0) {
                orders = null;
            } else {
                orders = new ArrayList<LinkedOrder>(size);
                for (int i = 0; i < size; i++) {
                    orders.add(LinkedOrder$$Parcelable.read(parcel, cache));
                }
            }

            linkedOrderGroup = new LinkedOrderGroup(orderGroup, orders);
            // Registering under both the reserved and the written id lets any later reference
            // resolve to this instance.
            cache.put(reservedId, linkedOrderGroup);
            cache.put(id, linkedOrderGroup);
        }
        return linkedOrderGroup;
    }

    public static void write(LinkedOrderGroup linkedOrderGroup, Parcel parcel, int flags, IdentityCollection cache) {
        // Lookup is by instance identity; -1 means not yet written with this cache.
        int id = cache.getKey(linkedOrderGroup);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // cache.put assigns the id that read will later see first for this group.
            parcel.writeInt(cache.put(linkedOrderGroup));
            OrderGroup$$Parcelable.write(linkedOrderGroup.raw, parcel, flags, cache);
            // For example, a group with three orders writes 3 then three LinkedOrder records; a
            // null list writes -1 and nothing more.
            if (linkedOrderGroup.orders == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(linkedOrderGroup.orders.size());
                for (LinkedOrder linkedOrder : linkedOrderGroup.orders) {
                    LinkedOrder$$Parcelable.write(linkedOrder, parcel, flags, cache);
                }
            }
        }
    }

    @Override
    public LinkedOrderGroup getParcel() {
        return linkedOrderGroup;
    }
}
