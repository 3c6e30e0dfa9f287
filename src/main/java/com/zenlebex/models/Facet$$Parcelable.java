/*
 * Writes a Facet and rebuilds it from an Android Parcel: an identity int, then the name, then a
 * list count and each FacetValue in order. A null list is written as count -1 and read back as
 * null, while an empty list is written as 0 and read back as an empty ArrayList. Nested values go
 * through FacetValue$$Parcelable with the same IdentityCollection, so a value shared by two facets
 * in one parcel is restored as one object. Read must follow exactly the field order that write
 * uses.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Facet$$Parcelable implements Parcelable, ParcelWrapper<Facet> {

    public static final Creator<Facet$$Parcelable> CREATOR = new Creator<Facet$$Parcelable>() {
        @Override
        public Facet$$Parcelable createFromParcel(Parcel parcel) {
            return new Facet$$Parcelable(Facet$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Facet$$Parcelable[] newArray(int size) {
            return new Facet$$Parcelable[size];
        }
    };
    private Facet facet;

    public Facet$$Parcelable(Facet facet) {
        this.facet = facet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Facet$$Parcelable.write(this.facet, parcel, flags, new IdentityCollection());
    }

    @Override
    public Facet getParcel() {
        return this.facet;
    }

    public static Facet read(Parcel parcel, IdentityCollection identityMap) {
        Facet facetInstance;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            facetInstance = (Facet) identityMap.get(identity);
        } else {
            // The slot is reserved before the children are read, so a child that refers back to
            // this facet is detected as a loop instead of recursing.
            int reservation = identityMap.reserve();
            String name = parcel.readString();
            List facetValues;
            int size;
            size = parcel.readInt();
            // A negative count is the null marker written by write(); any other value is the
            // number of FacetValue records that follow.
            if (size < 0) {
                facetValues = null;
            } else {
                facetValues = new ArrayList(size);
                // Each element reads its own identity int first. For example, writing a facet
                // whose list holds the same value twice gives identity, name, 2, then a full value
                // record and then just that value's key, and reading gives two references to one
                // object.
                for (int index = 0; index < size; ++index) {
                    FacetValue facetValue = (FacetValue$$Parcelable.read(parcel, identityMap));
                    facetValues.add(facetValue);
                }
            }

            facetInstance = new Facet(name, facetValues);
            // Both the reservation and the written key now point at the finished facet.
            identityMap.put(reservation, facetInstance);
            identityMap.put(identity, facetInstance);
        }

        return facetInstance;
    }

    public static void write(Facet facetInstance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(facetInstance);
        // -1 means this facet has not been written in the current parcel; otherwise only its key
        // is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(facetInstance));
            parcel.writeString(facetInstance.name);
            if (facetInstance.facetValues == null) {
                // -1 tells read() that the list was null, as distinct from empty.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facetInstance.facetValues.size());
                Iterator iterator = facetInstance.facetValues.iterator();

                while (iterator.hasNext()) {
                    FacetValue facetValue = (FacetValue) iterator.next();
                    FacetValue$$Parcelable.write(facetValue, parcel, flags, identityMap);
                }
            }

        }
    }

}
