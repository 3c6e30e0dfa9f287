/*
 * Serialises a WirecardCreditCard into an Android Parcel and rebuilds it, using Parceler's
 * identity cache to collapse repeated references to one instance. A record is an identity int and,
 * on first sight only, the persist flag, brand, holder, PAN ending, expiration date and storage
 * id, in that fixed order. read consumes the same sequence and passes the values to the
 * six-argument constructor. The date goes through its own wrapper with the shared cache, so its
 * identity numbers interleave with the card's.
 */
package com.zenlebex.models;

public class WirecardCreditCard$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zenlebex.models.WirecardCreditCard>
{

    private com.zenlebex.models.WirecardCreditCard wirecardCreditCard$$0;

    public WirecardCreditCard$$Parcelable(com.zenlebex.models.WirecardCreditCard wirecardCreditCard$$2) {
        wirecardCreditCard$$0 = wirecardCreditCard$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.zenlebex.models.WirecardCreditCard$$Parcelable.write(wirecardCreditCard$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.zenlebex.models.WirecardCreditCard wirecardCreditCard$$1, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection parcelInstanceCache) {
        int identity = (parcelInstanceCache.getKey((wirecardCreditCard$$1)));
        if ((identity != -1)) {
            parcel.writeInt(identity);
        } else {
            identity = (parcelInstanceCache.put((wirecardCreditCard$$1)));
            parcel.writeInt(identity);
            // The boolean is stored as an int, 1 for true and 0 for false. read treats only 1 as
            // true, so any other stored value comes back false.
            parcel.writeInt(wirecardCreditCard$$1 .persist ?(1) : (0));
            parcel.writeString(wirecardCreditCard$$1 .brand);
            parcel.writeString(wirecardCreditCard$$1 .holder);
            parcel.writeString(wirecardCreditCard$$1 .panEnding);
            // Passing the same cache lets a Date instance shared with other parcelled values be
            // written only once.
            java_.util.Date$$Parcelable.write(wirecardCreditCard$$1 .expirationDate, parcel, flags, parcelInstanceCache);
            parcel.writeString(wirecardCreditCard$$1 .storageId);
        }
    }

    public static com.zenlebex.models.WirecardCreditCard read(android.os.Parcel parcel, org.parceler.IdentityCollection parcelInstanceCache) {
        int identity = parcel.readInt();
        if (parcelInstanceCache.containsKey(identity)) {
            // A reserved identity belongs to an object still being assembled higher up in this
            // read. That is a cycle constructor-based rebuilding cannot close, so reading stops
            // here.
            if (parcelInstanceCache.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException(("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            } else {
                return ((com.zenlebex.models.WirecardCreditCard) (parcelInstanceCache .get(identity)));
            }
        } else {
            // Reserved before any field is read, since the constructor needs all six values and
            // the object cannot exist until the end.
            int identity$$3 = parcelInstanceCache.reserve();
            boolean persist$$0 = (parcel.readInt()) == (1);
            java.lang.String brand$$0 = parcel.readString();
            java.lang.String holder$$0 = parcel.readString();
            java.lang.String panEnding$$0 = parcel.readString();
            java.util.Date expirationDate$$0 = java_.util.Date$$Parcelable.read(parcel, parcelInstanceCache);
            java.lang.String storageId$$0 = parcel.readString();
            // Argument order must follow the constructor: persist, brand, holder and
            // expirationDate go to the superclass, while panEnding and storageId are kept here.
            com.zenlebex.models.WirecardCreditCard wirecardCreditCard$$3 = new WirecardCreditCard(persist$$0, brand$$0, holder$$0, panEnding$$0, expirationDate$$0, storageId$$0);
            parcelInstanceCache.put(identity$$3, wirecardCreditCard$$3);
            // Mapping the stream identity lets later identity-only records for this card return
            // this same object.
            parcelInstanceCache.put(identity, wirecardCreditCard$$3);
            return wirecardCreditCard$$3;
        }
    }

    public com.zenlebex.models.WirecardCreditCard getParcel() {
        return wirecardCreditCard$$0;
    }

    public static final android.os.Parcelable.Creator<com.zenlebex.models.WirecardCreditCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zenlebex.models.WirecardCreditCard$$Parcelable>() {
        public com.zenlebex.models.WirecardCreditCard$$Parcelable createFromParcel(android.os.Parcel parcel$$9) {
            // A fresh cache per unparcel keeps identities from leaking between separate Parcels.
            return new com.zenlebex.models.WirecardCreditCard$$Parcelable(com.zenlebex.models.WirecardCreditCard$$Parcelable.read(parcel$$9, new org.parceler.IdentityCollection()));
        }

        public com.zenlebex.models.WirecardCreditCard$$Parcelable[] newArray(int size) {
            return new com.zenlebex.models.WirecardCreditCard$$Parcelable[size];
        }
    };
}
