/*
 * Writes a ProductEntry into an Android Parcel and rebuilds it, wrapping it as a Parcelable. write
 * and read walk the fields in the same fixed order. Each nested object (image URL, price,
 * analytics) goes through its own wrapper with the same IdentityCollection, so an instance seen
 * twice is written once and afterwards referenced by its identity number. Any change to the field
 * order on one side must be mirrored on the other, or later fields are read from the wrong
 * position.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ProductEntry$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.ProductEntry> {

  private com.zenlebex.service.model.ProductEntry productEntry$$0;

  public ProductEntry$$Parcelable(com.zenlebex.service.model.ProductEntry productEntry$$2) {
    productEntry$$0 = productEntry$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity cache, so instance sharing applies only within
    // this one parcel.
    write(productEntry$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.zenlebex.service.model.ProductEntry productEntry$$1,
      Parcel parcel$$1, int flags$$0, IdentityCollection parcelableInstanceCache$$2) {
    // A known instance is written as its identity alone. A new one is registered first, then
    // written as its identity followed by its fields.
    int identity$$3 = parcelableInstanceCache$$2.getKey(productEntry$$1);
    if (identity$$3 != -1) {
      parcel$$1.writeInt(identity$$3);
    } else {
      identity$$3 = parcelableInstanceCache$$2.put(productEntry$$1);
      parcel$$1.writeInt(identity$$3);
      parcel$$1.writeString(productEntry$$1.id);
      parcel$$1.writeString(productEntry$$1.brand);
      parcel$$1.writeString(productEntry$$1.name);
      ImageUrl$$Parcelable.write(productEntry$$1.imageUrl, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      parcel$$1.writeString(productEntry$$1.dimension);
      parcel$$1.writeString(productEntry$$1.size);
      // A nullable Integer is written as -1 for null, or as 1 followed by the value; for example,
      // quantity 3 becomes the ints 1, 3.
      if (productEntry$$1.quantity == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(productEntry$$1.quantity);
      }
      BigDecimal$$Parcelable.write(productEntry$$1.shopPrice, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      AnalyticsMetadata$$Parcelable.write(productEntry$$1.analytics, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      // The Boolean uses the same null-marker scheme, with the value stored as 1 or 0.
      if (productEntry$$1.isLastItemInGroup == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(productEntry$$1.isLastItemInGroup ? 1 : 0);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zenlebex.service.model.ProductEntry getParcel() {
    return productEntry$$0;
  }

  public static final Parcelable.Creator<ProductEntry$$Parcelable> CREATOR = new Parcelable.Creator<ProductEntry$$Parcelable>() {
    @Override
    public ProductEntry$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ProductEntry$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ProductEntry$$Parcelable[] newArray(int size) {
      return new ProductEntry$$Parcelable[size];
    }
  };

  public static com.zenlebex.service.model.ProductEntry read(Parcel parcel$$4,
      IdentityCollection parcelableInstanceCache$$6) {
    // An identity already in the cache returns the earlier instance. If that identity is only
    // reserved, the object is still being built further up the call chain; that is a loop which
    // cannot be resolved, so reading stops with an exception.
    int identity$$7 = parcel$$4.readInt();
    if (parcelableInstanceCache$$6.containsKey(identity$$7)) {
      if (parcelableInstanceCache$$6.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zenlebex.service.model.ProductEntry) parcelableInstanceCache$$6.get(identity$$7);
    } else {
      // A slot is reserved before nested objects are read, so a reference back to this entry is
      // detected instead of being read as a new object.
      int reservation$$8 = parcelableInstanceCache$$6.reserve();
      String id$$4;
      id$$4 = parcel$$4.readString();
      String brand$$4;
      brand$$4 = parcel$$4.readString();
      String name$$4;
      name$$4 = parcel$$4.readString();
      ImageUrl imageUrl$$7;
      imageUrl$$7 = ImageUrl$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      String dimension$$4;
      dimension$$4 = parcel$$4.readString();
      String size$$4;
      size$$4 = parcel$$4.readString();
      Integer quantity$$4;
      if (parcel$$4.readInt() < 0) {
        quantity$$4 = null;
      } else {
        quantity$$4 = parcel$$4.readInt();
      }
      BigDecimal shopPrice$$1;
      shopPrice$$1 = BigDecimal$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      AnalyticsMetadata analytics$$2;
      analytics$$2 = AnalyticsMetadata$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      ProductEntry entry$$3;
      entry$$3 = new ProductEntry(id$$4, brand$$4, name$$4, imageUrl$$7, dimension$$4, size$$4, quantity$$4, shopPrice$$1, analytics$$2);
      // The entry is stored under both the reserved slot and the identity from the parcel, so a
      // later reference to either resolves to it.
      parcelableInstanceCache$$6.put(reservation$$8, entry$$3);
      // This field is read after construction because the constructor does not take it. The first
      // int is the null marker and the second is the value.
      entry$$3.isLastItemInGroup = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
      parcelableInstanceCache$$6.put(identity$$7, entry$$3);
      return entry$$3;
    }
  }
}
