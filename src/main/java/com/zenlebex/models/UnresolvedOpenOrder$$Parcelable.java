/*
 * Lets an UnresolvedOpenOrder travel in an Android Parcel by writing an identity int and then its
 * two id strings, and reading them back in that order to rebuild the object through its
 * constructor. Repeated references to one instance within a single cache are written as just the
 * identity and read back as the same object.
 */
package com.zenlebex.models;

public class UnresolvedOpenOrder$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zenlebex.models.UnresolvedOpenOrder> {
  private com.zenlebex.models.UnresolvedOpenOrder unresolvedOpenOrder$$0;

  public UnresolvedOpenOrder$$Parcelable(com.zenlebex.models.UnresolvedOpenOrder unresolvedOpenOrder$$2) {
    unresolvedOpenOrder$$0 = unresolvedOpenOrder$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    com.zenlebex.models.UnresolvedOpenOrder$$Parcelable.write(unresolvedOpenOrder$$0, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.zenlebex.models.UnresolvedOpenOrder unresolvedOpenOrder$$1, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection parcelInstanceCache) {
    // -1 means this cache has not seen the instance yet. Any other value reuses the earlier
    // record.
    int identity = parcelInstanceCache.getKey(unresolvedOpenOrder$$1);
    if ((identity) != (-1)) {
      parcel.writeInt(identity);
    } else {
      identity = parcelInstanceCache.put(unresolvedOpenOrder$$1);
      parcel.writeInt(identity);
            // The group id precedes the order id, and read relies on this order; changing only one
            // side would swap the two values. Either string may be null, since Parcel.writeString
            // accepts null.
            parcel.writeString(unresolvedOpenOrder$$1.orderGroupId);
      parcel.writeString(unresolvedOpenOrder$$1.orderId);
    }
  }

  public static com.zenlebex.models.UnresolvedOpenOrder read(android.os.Parcel parcel, org.parceler.IdentityCollection parcelInstanceCache) {
    int identity = parcel.readInt();
    if ((parcelInstanceCache.containsKey(identity))) {
      // Reserved but not yet filled means a reference to an object still under construction, which
      // cannot be resolved, so reading stops with an exception.
      if ((parcelInstanceCache.isReserved(identity))) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((com.zenlebex.models.UnresolvedOpenOrder) (parcelInstanceCache.get(identity)));
      }
    } else {
      // The reservation is taken before the fields are read and is replaced by the real object
      // once it is constructed.
      int identity$$3 = parcelInstanceCache.reserve();
      String orderGroupId$$0 = parcel.readString();
      java.lang.String orderId$$0 = parcel.readString();
      com.zenlebex.models.UnresolvedOpenOrder unresolvedOpenOrder$$3 = new UnresolvedOpenOrder(orderGroupId$$0, orderId$$0);
      parcelInstanceCache.put(identity$$3, unresolvedOpenOrder$$3);
      // Registering under the stream identity lets any later record that carries only this int
      // return the same instance.
      parcelInstanceCache.put(identity, unresolvedOpenOrder$$3);
      return unresolvedOpenOrder$$3;
    }
  }

  @Override
  public com.zenlebex.models.UnresolvedOpenOrder getParcel() {
    return unresolvedOpenOrder$$0;
  }

  public static final android.os.Parcelable.Creator<com.zenlebex.models.UnresolvedOpenOrder$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zenlebex.models.UnresolvedOpenOrder$$Parcelable>() {
    public com.zenlebex.models.UnresolvedOpenOrder$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Each top-level unparcel gets a new cache, so identities never carry over between separate
      // Parcels.
      return new com.zenlebex.models.UnresolvedOpenOrder$$Parcelable(com.zenlebex.models.UnresolvedOpenOrder$$Parcelable.read(parcel$$2, new org.parceler.IdentityCollection())); 
    }

    public com.zenlebex.models.UnresolvedOpenOrder$$Parcelable[] newArray(int size) {
      return new com.zenlebex.models.UnresolvedOpenOrder$$Parcelable[size];
    }
  };
}
