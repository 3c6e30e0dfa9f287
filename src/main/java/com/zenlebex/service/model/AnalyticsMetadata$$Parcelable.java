/*
 * Writes an AnalyticsMetadata to an Android Parcel and rebuilds it from one, so it can pass
 * between components. writeToParcel and the Creator each start a fresh IdentityCollection, then
 * call the static write and read. Other wrappers, such as the BasketEntry one, call those statics
 * directly with their own shared collection. write and read must handle the same fields in the
 * same order: a key, groupId, itemId, then the path list. An object that appears twice in one
 * parcel is written once and read back as a single shared instance.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class AnalyticsMetadata$$Parcelable
        implements Parcelable, ParcelWrapper<com.zenlebex.service.model.AnalyticsMetadata> {

    /**
     * The wrapped instance: the value writeToParcel serialises and getParcel returns.
     */
    private com.zenlebex.service.model.AnalyticsMetadata analyticsMetadata$$0;

    public static final Parcelable.Creator<com.zenlebex.service.model.AnalyticsMetadata$$Parcelable> CREATOR = new Parcelable.Creator<com.zenlebex.service.model.AnalyticsMetadata$$Parcelable>() {
        @Override
        public com.zenlebex.service.model.AnalyticsMetadata$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.zenlebex.service.model.AnalyticsMetadata$$Parcelable(
                    com.zenlebex.service.model.AnalyticsMetadata$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zenlebex.service.model.AnalyticsMetadata$$Parcelable[] newArray(int size) {
            return new com.zenlebex.service.model.AnalyticsMetadata$$Parcelable[size];
        }
    };

    public AnalyticsMetadata$$Parcelable(com.zenlebex.service.model.AnalyticsMetadata analyticsMetadata$$2) {
        analyticsMetadata$$0 = analyticsMetadata$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.zenlebex.service.model.AnalyticsMetadata$$Parcelable.write(analyticsMetadata$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Each object starts with an int key. A repeat only writes the key it got before; a first
     * visit writes the key that put assigns, followed by its fields.
     */
    public static void write(com.zenlebex.service.model.AnalyticsMetadata analyticsMetadata$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelableInstanceCache$$2) {
        // getKey gives -1 when this collection has not seen the object yet.
        int int$$0 = parcelableInstanceCache$$2.getKey(analyticsMetadata$$1);
        if (int$$0 != -1) {
            parcel$$1.writeInt(int$$0);
        } else {
            parcel$$1.writeInt(parcelableInstanceCache$$2.put(analyticsMetadata$$1));
            parcel$$1.writeString(analyticsMetadata$$1.groupId);
            parcel$$1.writeString(analyticsMetadata$$1.itemId);
            // A null path is written as a length of -1 so read can tell it apart from an empty
            // list. An empty list is written as 0 and comes back as an empty ArrayList.
            if (analyticsMetadata$$1.path == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(analyticsMetadata$$1.path.size());
                for (String string$$0 : analyticsMetadata$$1.path) {
                    parcel$$1.writeString(string$$0);
                }
            }
        }
    }

    /**
     * Reads back exactly what write wrote. A key already in the collection returns the instance
     * built before, so shared references stay shared.
     */
    public static com.zenlebex.service.model.AnalyticsMetadata read(android.os.Parcel parcel$$3, IdentityCollection parcelableInstanceCache$$0) {
        com.zenlebex.service.model.AnalyticsMetadata analyticsMetadata;
        int int$$2 = parcel$$3.readInt();
        // Finding a key that is only reserved means the object is still being built higher up the
        // call chain, so returning it would hand back nothing usable; read throws instead.
        if (parcelableInstanceCache$$0.containsKey(int$$2)) {
            if (parcelableInstanceCache$$0.isReserved(int$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                        "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlebex.service.model.AnalyticsMetadata) parcelableInstanceCache$$0.get(int$$2);
        }

        // Reserves a slot before the fields are read, so a nested read that reaches this object
        // again is caught by the reserved check above.
        int int$$3 = parcelableInstanceCache$$0.reserve();
        String string$$2 = parcel$$3.readString();
        String string$$3 = parcel$$3.readString();
        List<String> list$$2;
        int int$$4 = parcel$$3.readInt();
        // Any negative length, written as -1 for a null path, restores null. A length of 3 reads
        // three strings into a new ArrayList of capacity 3.
        if (int$$4 < 0)
            list$$2 = null;
        else {
            list$$2 = new ArrayList<String>(int$$4);
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                list$$2.add(parcel$$3.readString());
            }
        }
        analyticsMetadata = new com.zenlebex.service.model.AnalyticsMetadata(string$$2, string$$3, list$$2);
        // Fills the reserved slot and also files the object under the key read from the parcel, so
        // later repeats of that key resolve to this instance.
        parcelableInstanceCache$$0.put(int$$3, analyticsMetadata);
        parcelableInstanceCache$$0.put(int$$2, analyticsMetadata);
        return analyticsMetadata;
    }

    @Override
    public com.zenlebex.service.model.AnalyticsMetadata getParcel() {
        return analyticsMetadata$$0;
    }
}
