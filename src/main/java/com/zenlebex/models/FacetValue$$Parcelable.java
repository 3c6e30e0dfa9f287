/*
 * Writes a FacetValue and rebuilds it from an Android Parcel as an identity int followed by seven
 * fields: id, group name, facet name, index, name, color code and image name. A repeat occurrence
 * in the same parcel writes only its identity, and read() returns the instance it already built.
 * All calls within one parcel share one IdentityCollection. Read and write list the fields in the
 * same order, so adding, removing or moving a field on one side alone corrupts every field after
 * it.
 */
package com.zenlebex.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FacetValue$$Parcelable implements Parcelable, ParcelWrapper<FacetValue> {

    public static final Creator<FacetValue$$Parcelable> CREATOR = new Creator<FacetValue$$Parcelable>() {
        @Override
        public FacetValue$$Parcelable createFromParcel(Parcel parcel) {
            return new FacetValue$$Parcelable(FacetValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FacetValue$$Parcelable[] newArray(int size) {
            return new FacetValue$$Parcelable[size];
        }
    };
    private FacetValue facetValue;

    public FacetValue$$Parcelable(FacetValue facetValue) {
        this.facetValue = facetValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        FacetValue$$Parcelable.write(this.facetValue, parcel, flags, new IdentityCollection());
    }

    @Override
    public FacetValue getParcel() {
        return this.facetValue;
    }

    public static FacetValue read(Parcel parcel, IdentityCollection identityMap) {
        FacetValue facetValueInstance;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            facetValueInstance = (FacetValue) identityMap.get(identity);
        } else {
            // The slot is reserved even though this type has no object fields, so identities stay
            // consistent with the other readers that share the map.
            int reservation = identityMap.reserve();
            String id = parcel.readString();
            String facetGroupName = parcel.readString();
            String facetName = parcel.readString();
            // The only int field, read between the facet name and the display name to match the
            // write order.
            int index = parcel.readInt();
            String name = parcel.readString();
            String colorCode = parcel.readString();
            String imageName = parcel.readString();
            facetValueInstance = new FacetValue(id, facetGroupName, facetName, index, name, colorCode, imageName);
            // Both the reservation and the written key now point at the finished value.
            identityMap.put(reservation, facetValueInstance);
            identityMap.put(identity, facetValueInstance);
        }

        return facetValueInstance;
    }

    public static void write(FacetValue facetValueInstance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(facetValueInstance);
        // -1 means this value has not been written in the current parcel.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(facetValueInstance));
            parcel.writeString(facetValueInstance.id);
            parcel.writeString(facetValueInstance.facetGroupName);
            parcel.writeString(facetValueInstance.facetName);
            parcel.writeInt(facetValueInstance.index);
            parcel.writeString(facetValueInstance.name);
            parcel.writeString(facetValueInstance.colorCode);
            parcel.writeString(facetValueInstance.imageName);
        }
    }

}
