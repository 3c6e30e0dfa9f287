/*
 * Carries a ProductVariant through an Android Parcel using an identity cache. write emits an
 * identity number and, for an unseen instance, every field in a fixed order. read consumes the
 * fields in that same order and passes them to the twelve-argument constructor. Prices go through
 * BigDecimal$$Parcelable and availability through its own wrapper, all sharing one
 * IdentityCollection per top-level write or read.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ProductVariant$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.ProductVariant> {

  private com.zenlebex.service.model.ProductVariant productVariant$$0;

  public ProductVariant$$Parcelable(com.zenlebex.service.model.ProductVariant productVariant$$2) {
    productVariant$$0 = productVariant$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(productVariant$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.zenlebex.service.model.ProductVariant productVariant$$1,
      Parcel parcel$$1, int flags$$0, IdentityCollection parcelableInstanceCache$$2) {
    // Repeated instances within one parcel are reduced to their identity number.
    int identity$$3 = parcelableInstanceCache$$2.getKey(productVariant$$1);
    if (identity$$3 != -1) {
      parcel$$1.writeInt(identity$$3);
    } else {
      identity$$3 = parcelableInstanceCache$$2.put(productVariant$$1);
      parcel$$1.writeInt(identity$$3);
      parcel$$1.writeString(productVariant$$1.id);
      parcel$$1.writeString(productVariant$$1.size);
      // This is a primitive int, so no null marker is written.
      parcel$$1.writeInt(productVariant$$1.maxCountPerOrder);
      BigDecimal$$Parcelable.write(productVariant$$1.shopPrice, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      // Currency goes through Java serialization and comes back via readSerializable with a cast.
      parcel$$1.writeSerializable(productVariant$$1.currency);
      BigDecimal$$Parcelable.write(productVariant$$1.vatInPercent, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      // The state is stored by enum constant name, with null written as a null string. Renaming a
      // constant makes parcels written earlier unreadable, because valueOf throws
      // IllegalArgumentException on an unknown name.
      parcel$$1.writeString(productVariant$$1.state == null ? null : productVariant$$1.state.name());
      ProductAvailability$$Parcelable.write(productVariant$$1.availability, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      BigDecimal$$Parcelable.write(productVariant$$1.retailPrice, parcel$$1, flags$$0, parcelableInstanceCache$$2);
      parcel$$1.writeString(productVariant$$1.formattedPrice);
      parcel$$1.writeString(productVariant$$1.formattedBasePrice);
      // The list length is written, or -1 for null, followed by each facet written as a Parcelable
      // of its own, outside the identity cache.
      if (productVariant$$1.facets == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(productVariant$$1.facets.size());
        for (VariantFacet facet$$0 : productVariant$$1.facets) {
          parcel$$1.writeParcelable(facet$$0, flags$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zenlebex.service.model.ProductVariant getParcel() {
    return productVariant$$0;
  }

  public static final Parcelable.Creator<ProductVariant$$Parcelable> CREATOR = new Parcelable.Creator<ProductVariant$$Parcelable>() {
    @Override
    public ProductVariant$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ProductVariant$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ProductVariant$$Parcelable[] newArray(int size) {
      return new ProductVariant$$Parcelable[size];
    }
  };

  public static com.zenlebex.service.model.ProductVariant read(Parcel parcel$$4,
      IdentityCollection parcelableInstanceCache$$6) {
    // A cached identity means the variant was already read from this parcel. A reserved identity
    // means it is still under construction, which is a loop and stops deserialization.
    int identity$$7 = parcel$$4.readInt();
    if (parcelableInstanceCache$$6.containsKey(identity$$7)) {
      if (parcelableInstanceCache$$6.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zenlebex.service.model.ProductVariant) parcelableInstanceCache$$6.get(identity$$7);
    } else {
      // The reservation is taken before the nested reads, so a reference back to this variant is
      // caught.
      int reservation$$8 = parcelableInstanceCache$$6.reserve();
      String id$$4;
      id$$4 = parcel$$4.readString();
      String size$$4;
      size$$4 = parcel$$4.readString();
      int maxCountPerOrder$$2;
      maxCountPerOrder$$2 = parcel$$4.readInt();
      BigDecimal shopPrice$$3;
      shopPrice$$3 = BigDecimal$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      Currency currency$$2;
      currency$$2 = (Currency) parcel$$4.readSerializable();
      BigDecimal vatInPercent$$2;
      vatInPercent$$2 = BigDecimal$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      ProductState state$$2;
      String stateName$$2 = parcel$$4.readString();
      state$$2 = stateName$$2 == null ? null : (ProductState) Enum.valueOf(ProductState.class, stateName$$2);
      ProductAvailability availability$$4;
      availability$$4 = ProductAvailability$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      BigDecimal retailPrice$$2;
      retailPrice$$2 = BigDecimal$$Parcelable.read(parcel$$4, parcelableInstanceCache$$6);
      String formattedPrice$$2;
      formattedPrice$$2 = parcel$$4.readString();
      String formattedBasePrice$$2;
      formattedBasePrice$$2 = parcel$$4.readString();
      List facets$$2;
      int int1$$2 = parcel$$4.readInt();
      // A negative count restores null. Otherwise exactly that many facets are read, using this
      // class's class loader to resolve the facet type.
      if (int1$$2 < 0) {
        facets$$2 = null;
      } else {
        facets$$2 = new ArrayList(int1$$2);
        for (int int2$$2 = 0; int2$$2 < int1$$2; int2$$2++) {
          facets$$2.add((VariantFacet)parcel$$4.readParcelable(ProductVariant$$Parcelable.class.getClassLoader()));
        }
      }
      ProductVariant productVariant$$3;
      // All values are passed to the constructor because the fields are final.
      productVariant$$3 = new ProductVariant(id$$4, size$$4, maxCountPerOrder$$2, shopPrice$$3, currency$$2, vatInPercent$$2, state$$2, availability$$4, retailPrice$$2, formattedPrice$$2, formattedBasePrice$$2, facets$$2);
      // The variant is stored under both the reserved slot and the parcel identity, so later
      // references resolve to this instance.
      parcelableInstanceCache$$6.put(reservation$$8, productVariant$$3);
      parcelableInstanceCache$$6.put(identity$$7, productVariant$$3);
      return productVariant$$3;
    }
  }
}
