/*
 * Parceler wrapper for java.util.Date that uses the same id-then-payload layout, where the payload
 * is getTime() as a long of milliseconds. Repeated instances within one IdentityCollection are
 * written as their id only and come back as one shared Date.
 */
package java_.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Date$$Parcelable implements Parcelable, ParcelWrapper<Date> {
    private Date date;
    public static final Parcelable.Creator<Date$$Parcelable> CREATOR = new Parcelable.Creator<Date$$Parcelable>() {
        @Override // android.os.Parcelable.Creator
        public Date$$Parcelable createFromParcel(Parcel parcel) {
            return new Date$$Parcelable(Date$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override // android.os.Parcelable.Creator
        public Date$$Parcelable[] newArray(int i) {
            return new Date$$Parcelable[i];
        }
    };

    public Date$$Parcelable(Date date) {
        this.date = date;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static Date read(Parcel parcel, IdentityCollection parcelInstanceCache) {
        int readInt = parcel.readInt();
        if (!parcelInstanceCache.containsKey(readInt)) {
            // Only the millisecond count crosses the parcel: a Date with getTime() 1500 is written
            // as 1500L and read back as an equal new Date.
            Date date = new Date(parcel.readLong());
            parcelInstanceCache.put(readInt, date);
            return date;
        } else if (!parcelInstanceCache.isReserved(readInt)) {
            // Cached ids resolve to the very object read earlier with this collection, so shared
            // references stay shared.
            return (Date) parcelInstanceCache.get(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        write(this.date, parcel, i, new IdentityCollection());
    }

    public static void write(Date date, Parcel parcel, int i, IdentityCollection parcelInstanceCache) {
        int id = parcelInstanceCache.getKey(date);
        // A result of -1 from getKey marks an instance not yet written; otherwise only its id is
        // written.
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        parcel.writeInt(parcelInstanceCache.put(date));
        parcel.writeLong(date.getTime());
    }

    @Override // org.parceler.ParcelWrapper
    public Date getParcel() {
        return this.date;
    }
}
