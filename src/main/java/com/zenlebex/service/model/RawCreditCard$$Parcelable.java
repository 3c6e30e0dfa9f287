/*
 * Moves a RawCreditCard through an Android Parcel. write records an identity number and, for an
 * instance not yet in the IdentityCollection, the four strings and then the expiration date. read
 * takes them back in that same order and builds the card through its five-argument constructor. A
 * card referenced twice in one parcel is stored only once.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class RawCreditCard$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.RawCreditCard> {

  private com.zenlebex.service.model.RawCreditCard rawCreditCard$$0;

  public RawCreditCard$$Parcelable(com.zenlebex.service.model.RawCreditCard rawCreditCard$$2) {
    rawCreditCard$$0 = rawCreditCard$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity cache on each call limits instance sharing to this one parcel.
    write(rawCreditCard$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.zenlebex.service.model.RawCreditCard rawCreditCard$$1,
      Parcel parcel$$1, int flags$$0, IdentityCollection parcelableInstanceCache$$2) {
    int identity$$3 = parcelableInstanceCache$$2.getKey(rawCreditCard$$1);
    // A card already written sends only its identity, and read resolves it from the cache.
    if (identity$$3 != -1) {
      parcel$$1.writeInt(identity$$3);
    } else {
      identity$$3 = parcelableInstanceCache$$2.put(rawCreditCard$$1);
      parcel$$1.writeInt(identity$$3);
      parcel$$1.writeString(rawCreditCard$$1.id);
      parcel$$1.writeString(rawCreditCard$$1.cardType);
      parcel$$1.writeString(rawCreditCard$$1.cardHolder);
      parcel$$1.writeString(rawCreditCard$$1.cardNoEnding);
      // The date goes through Date$$Parcelable with the same cache, so a shared Date instance is
      // also written only once.
      Date$$Parcelable.write(rawCreditCard$$1.expirationDate, parcel$$1, flags$$0, parcelableInstanceCache$$2);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zenlebex.service.model.RawCreditCard getParcel() {
    return rawCreditCard$$0;
  }

  public static final Parcelable.Creator<RawCreditCard$$Parcelable> CREATOR = new Parcelable.Creator<RawCreditCard$$Parcelable>() {
    @Override
    public RawCreditCard$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new RawCreditCard$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public RawCreditCard$$Parcelable[] newArray(int size) {
      return new RawCreditCard$$Parcelable[size];
    }
  };

  public static com.zenlebex.service.model.RawCreditCard read(Parcel parcel$$4,
      IdentityCollection parcelableInstanceCache$$6) {
    // A cached identity returns the earlier card. An identity that is merely reserved means
    // construction is still in progress, which is treated as a loop and throws.
    int identity$$7 = parcel$$4.readInt();
    if (parcelableInstanceCache$$6.containsKey(identity$$7)) {
      if (parcelableInstanceCache$$6.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zenlebex.service.model.RawCreditCard) parcelableInstanceCache$$6.get(identity$$7);
    } else {
      // The slot is reserved before the date is read, so nested lookups see this card as in
      // progress.
      int reservation$$8 = parcelableInstanceCache$$6.reserve();
      String id$$4;
      id$$4 = parcel$$4.readString();
      String cardType$$4;
      cardType$$4 = parcel$$4.readString();
      String cardHolder$$4;
      cardHolder$$4 = parcel$$4.readString();
      String cardNoEnding$$4;
      cardNoEnding$$4 = parcel$$4.readString();
      Date expirationDate$$4;
      expirationDate$$4 = Date$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      com.zenlebex.service.model.RawCreditCard rawCreditCard$$3;
      rawCreditCard$$3 = new com.zenlebex.service.model.RawCreditCard(id$$4, cardType$$4, cardHolder$$4, cardNoEnding$$4, expirationDate$$4);
      // The card is stored under both the reservation and the parcel identity.
      parcelableInstanceCache$$6.put(reservation$$8, rawCreditCard$$3);
      parcelableInstanceCache$$6.put(identity$$7, rawCreditCard$$3);
      return rawCreditCard$$3;
    }
  }
}
