/*
 * Lets an ImageUrl travel through an Android Parcel by wrapping it as a Parcelable, with the same
 * identity scheme used for the other model wrappers. OrderItem$$Parcelable calls the static write
 * and read directly with its own collection. Because of that, an instance met again within the
 * same top-level write is emitted only as its id, and it reads back as that same object.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ImageUrl$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.ImageUrl> {

    private com.zenlebex.service.model.ImageUrl imageUrl$$0;

    public ImageUrl$$Parcelable(com.zenlebex.service.model.ImageUrl imageUrl$$2) {
        imageUrl$$0 = imageUrl$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(imageUrl$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already seen in identityMap$$0 is written as its id alone. Otherwise the
     * instance is registered, the new id is written, and then the https template string is written
     * unchanged, placeholder included.
     */
    public static void write(com.zenlebex.service.model.ImageUrl imageUrl$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(imageUrl$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        } else {
            parcel$$1.writeInt(identityMap$$0.put(imageUrl$$1));
            parcel$$1.writeString(imageUrl$$1.https);
        }
    }

    @Override
    public com.zenlebex.service.model.ImageUrl getParcel() {
        return imageUrl$$0;
    }

    public static final Parcelable.Creator<ImageUrl$$Parcelable> CREATOR = new Parcelable.Creator<ImageUrl$$Parcelable>() {

        @Override
        public ImageUrl$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ImageUrl$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ImageUrl$$Parcelable[] newArray(int size) {
            return new ImageUrl$$Parcelable[size];
        }

    };

    /**
     * Returns the cached instance for a known id, and throws when that id is only reserved, which
     * means a loop back into an object under construction. For a new id it reserves a handle,
     * reads the https string and passes it to the public ImageUrl constructor, then records the
     * result under both the handle and the id.
     */
    public static com.zenlebex.service.model.ImageUrl read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zenlebex.service.model.ImageUrl) identityMap$$1.get(identity$$1);
            }
        } else {
            int handle$$2 = identityMap$$1.reserve();
            com.zenlebex.service.model.ImageUrl imageUrl$$3;
            String string$$0 = parcel$$3.readString();
            imageUrl$$3 = new com.zenlebex.service.model.ImageUrl(string$$0);
            identityMap$$1.put(handle$$2, imageUrl$$3);
            identityMap$$1.put(identity$$1, imageUrl$$3);
            return imageUrl$$3;
        }
    }

}
