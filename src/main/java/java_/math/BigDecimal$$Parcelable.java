/*
 * Parceler wrapper that writes a BigDecimal to an Android Parcel as an int identity id followed by
 * its toString text, and rebuilds it with the String constructor. An IdentityCollection shared
 * across one write or read lets a repeated instance be written as its id alone and resolved to the
 * same object on read.
 */
package java_.math;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BigDecimal$$Parcelable implements Parcelable, ParcelWrapper<BigDecimal> {
    private BigDecimal bigDecimal;
    public static final Parcelable.Creator<BigDecimal$$Parcelable> CREATOR = new Parcelable.Creator<BigDecimal$$Parcelable>() {
        @Override // android.os.Parcelable.Creator
        public BigDecimal$$Parcelable createFromParcel(Parcel parcel) {
            return new BigDecimal$$Parcelable(BigDecimal$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override // android.os.Parcelable.Creator
        public BigDecimal$$Parcelable[] newArray(int i) {
            return new BigDecimal$$Parcelable[i];
        }
    };

    public BigDecimal$$Parcelable(BigDecimal bigDecimal) {
        this.bigDecimal = bigDecimal;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static BigDecimal read(Parcel parcel, IdentityCollection parcelInstanceCache) {
        int readInt = parcel.readInt();
        // For an unseen id, the text follows, so the value is parsed and cached under that id. A
        // seen, non-reserved id returns the cached object without reading further, and a reserved
        // id throws.
        if (!parcelInstanceCache.containsKey(readInt)) {
            String readString = parcel.readString();
            BigDecimal bigDecimal = new BigDecimal(readString);
            parcelInstanceCache.put(readInt, bigDecimal);
            return bigDecimal;
        } else if (!parcelInstanceCache.isReserved(readInt)) {
            return (BigDecimal) parcelInstanceCache.get(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write uses a fresh collection, so sharing only spans values written
        // through one passed-in collection.
        write(this.bigDecimal, parcel, i, new IdentityCollection());
    }

    public static void write(BigDecimal bigDecimal, Parcel parcel, int i, IdentityCollection parcelInstanceCache) {
        int id = parcelInstanceCache.getKey(bigDecimal);
        // getKey gives -1 for an instance not yet in the collection. A known instance writes only
        // its id, which matches the cached branch of read.
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        parcel.writeInt(parcelInstanceCache.put(bigDecimal));
        parcel.writeString(bigDecimal.toString());
    }

    @Override // org.parceler.ParcelWrapper
    public BigDecimal getParcel() {
        return this.bigDecimal;
    }
}
