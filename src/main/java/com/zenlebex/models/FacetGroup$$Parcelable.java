/*
 * Writes a FacetGroup and rebuilds it from an Android Parcel: an identity int, then the name, then
 * a facet count and each Facet in order. A null list is written as -1 and read back as null, while
 * an empty list is written as 0 and read back as empty. Each Facet, and each FacetValue inside it,
 * shares one IdentityCollection, so shared objects anywhere in the group come back as single
 * instances. The read and write field orders must stay identical.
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

public class FacetGroup$$Parcelable implements Parcelable, ParcelWrapper<FacetGroup> {

    public static final Creator<FacetGroup$$Parcelable> CREATOR = new Creator<FacetGroup$$Parcelable>() {
        @Override
        public FacetGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new FacetGroup$$Parcelable(FacetGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FacetGroup$$Parcelable[] newArray(int size) {
            return new FacetGroup$$Parcelable[size];
        }
    };
    private FacetGroup facetGroup;

    public FacetGroup$$Parcelable(FacetGroup facetGroup) {
        this.facetGroup = facetGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        FacetGroup$$Parcelable.write(this.facetGroup, parcel, flags, new IdentityCollection());
    }

    @Override
    public FacetGroup getParcel() {
        return this.facetGroup;
    }

    public static FacetGroup read(Parcel parcel, IdentityCollection identityMap) {
        FacetGroup facetGroupInstance;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            facetGroupInstance = (FacetGroup) identityMap.get(identity);
        } else {
            // The slot is reserved before the child facets are read, because the group can only be
            // constructed once its list is complete.
            int reservation = identityMap.reserve();
            String name = parcel.readString();
            List facets;
            int size;
            size = parcel.readInt();
            // A negative count is the null marker from write(); any other value is the number of
            // Facet records that follow.
            if (size < 0) {
                facets = null;
            } else {
                facets = new ArrayList(size);
                for (int index = 0; index < size; ++index) {
                    // Each Facet record carries its own identity and FacetValue records, so one
                    // group can nest three levels of identity keys in a single parcel.
                    Facet facet = (Facet$$Parcelable.read(parcel, identityMap));
                    facets.add(facet);
                }
            }

            facetGroupInstance = new FacetGroup(name, facets);
            // Both the reservation and the written key now point at the finished group.
            identityMap.put(reservation, facetGroupInstance);
            identityMap.put(identity, facetGroupInstance);
        }

        return facetGroupInstance;
    }

    public static void write(FacetGroup facetGroupInstance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(facetGroupInstance);
        // -1 means this group has not been written in the current parcel; otherwise only its key
        // is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(facetGroupInstance));
            parcel.writeString(facetGroupInstance.name);
            if (facetGroupInstance.facets == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facetGroupInstance.facets.size());
                Iterator iterator = facetGroupInstance.facets.iterator();

                while (iterator.hasNext()) {
                    Facet facet = (Facet) iterator.next();
                    Facet$$Parcelable.write(facet, parcel, flags, identityMap);
                }
            }

        }
    }

}
