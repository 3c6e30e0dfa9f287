/*
 * Wraps a SavedCreditCard so Android can pass it through a Parcel, with Parceler's identity cache
 * writing each instance once and restoring shared references as the same object. writeToParcel and
 * CREATOR each start a fresh IdentityCollection. The static write and read take a cache, so nested
 * types such as the raw card share one numbering. A record is an int identity followed, only on
 * first sight, by the raw card's own record. read must consume exactly what write produced, in the
 * same order.
 */
package com.zenlebex.models;

public class SavedCreditCard$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zenlebex.models.SavedCreditCard>
{

    /**
     * Instance handed to the constructor and returned unchanged by getParcel.
     */
    private com.zenlebex.models.SavedCreditCard savedCreditCard$$0;

    public SavedCreditCard$$Parcelable(com.zenlebex.models.SavedCreditCard savedCreditCard$$2) {
        savedCreditCard$$0 = savedCreditCard$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.zenlebex.models.SavedCreditCard$$Parcelable.write(savedCreditCard$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.zenlebex.models.SavedCreditCard savedCreditCard$$1, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection parcelInstanceCache) {
        // getKey gives -1 for an instance not yet in this cache. For an instance already written,
        // only its identity is emitted, so a second write of the same card costs one int.
        int identity = (parcelInstanceCache.getKey((savedCreditCard$$1)));
        if ((identity != -1)) {
            parcel.writeInt(identity);
        } else {
            identity = (parcelInstanceCache.put((savedCreditCard$$1)));
            parcel.writeInt(identity);
            // Only the nested raw card is written, because it is the only state SavedCreditCard
            // holds. Passing the same cache keeps identities consistent inside the nested record.
            com.zenlebex.service.model.RawCreditCard$$Parcelable.write(savedCreditCard$$1 .creditCard, parcel, flags, parcelInstanceCache);
        }
    }

    public static com.zenlebex.models.SavedCreditCard read(android.os.Parcel parcel, org.parceler.IdentityCollection parcelInstanceCache) {
        int identity = parcel.readInt();
        if (parcelInstanceCache.containsKey(identity)) {
            // A known identity that is still reserved means its object is still being built
            // further up this read, so following it would recurse without end.
            if (parcelInstanceCache.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException(("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            } else {
                return ((com.zenlebex.models.SavedCreditCard) (parcelInstanceCache .get(identity)));
            }
        } else {
            // Reserving before reading the nested card marks this object as under construction,
            // which is what the loop check above detects.
            int identity$$3 = parcelInstanceCache.reserve();
            com.zenlebex.service.model.RawCreditCard rawCreditCard = com.zenlebex.service.model.RawCreditCard$$Parcelable.read(parcel, parcelInstanceCache);
            com.zenlebex.models.SavedCreditCard savedCreditCard$$3 = new com.zenlebex.models.SavedCreditCard(rawCreditCard);
            // Both the reserved slot and the identity from the stream point to the finished
            // object, so later back-references by either key resolve to this instance.
            parcelInstanceCache.put(identity$$3, savedCreditCard$$3);
            parcelInstanceCache.put(identity, savedCreditCard$$3);
            return savedCreditCard$$3;
        }
    }

    public com.zenlebex.models.SavedCreditCard getParcel() {
        return savedCreditCard$$0;
    }

    public static final android.os.Parcelable.Creator<com.zenlebex.models.SavedCreditCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zenlebex.models.SavedCreditCard$$Parcelable>() {
        public com.zenlebex.models.SavedCreditCard$$Parcelable createFromParcel(android.os.Parcel parcel$$9) {
            return new com.zenlebex.models.SavedCreditCard$$Parcelable(com.zenlebex.models.SavedCreditCard$$Parcelable.read(parcel$$9, new org.parceler.IdentityCollection()));
        }

        public com.zenlebex.models.SavedCreditCard$$Parcelable[] newArray(int size) {
            return new com.zenlebex.models.SavedCreditCard$$Parcelable[size];
        }
    };
}
