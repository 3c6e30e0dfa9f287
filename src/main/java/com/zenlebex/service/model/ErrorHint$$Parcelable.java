/*
 * Lets an ErrorHint travel through an Android Parcel by wrapping it as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static
 * write and read, which other generated wrappers can also call with a shared collection. The
 * stream for one hint is an identity int followed, on first occurrence only, by the code string.
 * read must consume exactly what write produced, in the same order.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ErrorHint$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.ErrorHint> {

    private com.zenlebex.service.model.ErrorHint errorHint$$0;

    public ErrorHint$$Parcelable(com.zenlebex.service.model.ErrorHint errorHint$$2) {
        errorHint$$0 = errorHint$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(errorHint$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * For an instance already in identityMap$$0, only its existing id is written as a
     * back-reference. Otherwise put registers the instance, and the new id is written followed by
     * the code string. For example, writing the same hint twice with one collection emits id,
     * code, then the same id again.
     */
    public static void write(com.zenlebex.service.model.ErrorHint errorHint$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(errorHint$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        } else {
            parcel$$1.writeInt(identityMap$$0.put(errorHint$$1));
            parcel$$1.writeString(errorHint$$1.code);
        }
    }

    @Override
    public com.zenlebex.service.model.ErrorHint getParcel() {
        return errorHint$$0;
    }

    public static final Parcelable.Creator<ErrorHint$$Parcelable> CREATOR = new Parcelable.Creator<ErrorHint$$Parcelable>() {

        @Override
        public ErrorHint$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ErrorHint$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ErrorHint$$Parcelable[] newArray(int size) {
            return new ErrorHint$$Parcelable[size];
        }

    };

    /**
     * Mirrors write. A known id returns the earlier instance, or throws if that entry is still
     * only reserved, because the object it names has not finished building. A new id reserves a
     * handle, reads the code, builds the hint, and stores it under both the handle and the id so
     * that later back-references resolve.
     */
    public static com.zenlebex.service.model.ErrorHint read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zenlebex.service.model.ErrorHint) identityMap$$1.get(identity$$1);
            }
        } else {
            int handle$$2 = identityMap$$1.reserve();
            com.zenlebex.service.model.ErrorHint errorHint$$3;
            String string$$0 = parcel$$3.readString();
            errorHint$$3 = new com.zenlebex.service.model.ErrorHint(string$$0);
            identityMap$$1.put(handle$$2, errorHint$$3);
            identityMap$$1.put(identity$$1, errorHint$$3);
            return errorHint$$3;
        }
    }

}
