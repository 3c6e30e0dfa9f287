/*
 * Writes a BasketEntry to a Parcel and reads it back. Its inherited fields come first, in the same
 * order the BaseItem wrapper uses, followed by quantity, shop price, analytics and the basket
 * fields. BigDecimal, ImageUrl and AnalyticsMetadata go through their own wrappers with one shared
 * IdentityCollection, so an instance used twice is stored once. Currency is written with Java
 * serialisation. write and read must list the fields in the same order.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Currency;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class BasketEntry$$Parcelable
		implements Parcelable, ParcelWrapper<com.zenlebex.service.model.BasketEntry> {

	/**
	 * The wrapped entry, returned by getParcel and written by writeToParcel.
	 */
	private com.zenlebex.service.model.BasketEntry basketEntry$$0;

	public static final Parcelable.Creator<com.zenlebex.service.model.BasketEntry$$Parcelable> CREATOR
			= new Parcelable.Creator<com.zenlebex.service.model.BasketEntry$$Parcelable>() {
				@Override
				public com.zenlebex.service.model.BasketEntry$$Parcelable createFromParcel(android.os.Parcel parcel) {
					return new com.zenlebex.service.model.BasketEntry$$Parcelable(com.zenlebex.service.model.BasketEntry$$Parcelable.read(parcel, new IdentityCollection()));
				}

				@Override
				public com.zenlebex.service.model.BasketEntry$$Parcelable[] newArray(int size) {
					return new com.zenlebex.service.model.BasketEntry$$Parcelable[size];
				}
			};

	public BasketEntry$$Parcelable(com.zenlebex.service.model.BasketEntry basketEntry$$2) {
		basketEntry$$0 = basketEntry$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		com.zenlebex.service.model.BasketEntry$$Parcelable.write(basketEntry$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * A repeat writes only its key. A new entry writes its key and then every field in the order
	 * read expects.
	 */
	public static void write(com.zenlebex.service.model.BasketEntry basketEntry$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelableInstanceCache$$2) {
		int int$$0 = parcelableInstanceCache$$2.getKey(basketEntry$$1);
		if (int$$0 != -1) {
			parcel$$1.writeInt(int$$0);
		} else {
			parcel$$1.writeInt(parcelableInstanceCache$$2.put(basketEntry$$1));
			parcel$$1.writeString(basketEntry$$1.id);
			parcel$$1.writeString(basketEntry$$1.brand);
			parcel$$1.writeString(basketEntry$$1.name);
			com.zenlebex.service.model.ImageUrl$$Parcelable.write(basketEntry$$1.imageUrl, parcel$$1, flags, parcelableInstanceCache$$2);
			parcel$$1.writeString(basketEntry$$1.dimension);
			parcel$$1.writeString(basketEntry$$1.size);
			// A null quantity is written as -1 alone; otherwise a 1 marker comes first, then the
			// value. So quantity 2 is written as 1 then 2.
			if (basketEntry$$1.quantity == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(basketEntry$$1.quantity);
			}
			// The price and analytics go through their wrappers with the same collection, so
			// values shared across entries stay shared after reading.
			java_.math.BigDecimal$$Parcelable.write(basketEntry$$1.shopPrice, parcel$$1, flags, parcelableInstanceCache$$2);
			com.zenlebex.service.model.AnalyticsMetadata$$Parcelable.write(basketEntry$$1.analytics, parcel$$1, flags, parcelableInstanceCache$$2);
			// maxCountPerOrder is a primitive, so it is written as a plain int with no null
			// marker.
			parcel$$1.writeInt(basketEntry$$1.maxCountPerOrder);
			// Currency is stored as a Serializable object, which read casts back to Currency.
			parcel$$1.writeSerializable(basketEntry$$1.currency);
			java_.math.BigDecimal$$Parcelable.write(basketEntry$$1.vatInPercent, parcel$$1, flags, parcelableInstanceCache$$2);
			java_.math.BigDecimal$$Parcelable.write(basketEntry$$1.retailPrice, parcel$$1, flags, parcelableInstanceCache$$2);
			parcel$$1.writeString(basketEntry$$1.entryGroupId);
			parcel$$1.writeString(basketEntry$$1.productId);
			parcel$$1.writeString(basketEntry$$1.variantId);
			parcel$$1.writeString(basketEntry$$1.globalProductId);
			// The last-item flag is written last, and read must take it only after the constructor
			// call.
			if (basketEntry$$1.isLastItemInGroup == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt((Boolean) basketEntry$$1.isLastItemInGroup  ? 1 : 0);
			}
		}
	}

	/**
	 * Mirrors write. Every read below must stay in the same order as the matching write above.
	 */
	public static com.zenlebex.service.model.BasketEntry read(android.os.Parcel parcel$$3, IdentityCollection parcelableInstanceCache$$0) {
		com.zenlebex.service.model.BasketEntry basketEntry;
		int int$$2 = parcel$$3.readInt();
		if (parcelableInstanceCache$$0.containsKey(int$$2)) {
			if (parcelableInstanceCache$$0.isReserved(int$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
						"  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
			}
			return (com.zenlebex.service.model.BasketEntry) parcelableInstanceCache$$0.get(int$$2);
		}

		// Reserves a slot before the nested wrapper reads, so a loop back to this entry throws
		// instead of recursing forever.
		int int$$3 = parcelableInstanceCache$$0.reserve();
		String string$$2 = parcel$$3.readString();
		String string$$3 = parcel$$3.readString();
		String string$$4 = parcel$$3.readString();
		com.zenlebex.service.model.ImageUrl imageUrl = com.zenlebex.service.model.ImageUrl$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		String string$$5 = parcel$$3.readString();
		String string$$6 = parcel$$3.readString();
		Integer integer$$0;
		int int$$4 = parcel$$3.readInt();
		// A negative marker gives a null quantity; otherwise the next int is the value.
		if (int$$4 < 0) {
			integer$$0 = null;
		} else {
			integer$$0 = parcel$$3.readInt();
		}
		BigDecimal shopPrice = java_.math.BigDecimal$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		com.zenlebex.service.model.AnalyticsMetadata analytics = com.zenlebex.service.model.AnalyticsMetadata$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		// Read as a plain int because write put the primitive there with no marker.
		int int$$5 = parcel$$3.readInt();
		Currency currency = (Currency) parcel$$3.readSerializable();
		BigDecimal vatInPercent = java_.math.BigDecimal$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		BigDecimal retailPrice = java_.math.BigDecimal$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		String entryGroupId = parcel$$3.readString();
		String productId = parcel$$3.readString();
		String variantId = parcel$$3.readString();
		String globalProductId = parcel$$3.readString();
		// The constructor takes every field except isLastItemInGroup, so that flag is read and set
		// once the object exists.
		basketEntry = new com.zenlebex.service.model.BasketEntry(string$$2, string$$3, string$$4, imageUrl, string$$5, string$$6, integer$$0, shopPrice, analytics, int$$5, currency, vatInPercent, retailPrice, entryGroupId, productId, variantId, globalProductId);
		// The reserved slot is filled before the last field is read; nothing nested is read after
		// this point.
		parcelableInstanceCache$$0.put(int$$3, basketEntry);
		Boolean boolean$$1;
		// Reuses the marker variable: -1 means null, otherwise the next int decides true when it
		// equals 1.
		int$$4 = parcel$$3.readInt();
		if (int$$4 < 0) {
			boolean$$1 = null;
		} else {
			boolean$$1 = parcel$$3.readInt() == 1;
		}
		// Set by direct assignment because the flag is mutable and the constructor has no
		// parameter for it.
		basketEntry.isLastItemInGroup = boolean$$1;
		// Also files the entry under the key read from the parcel, so later repeats of that key
		// return this instance.
		parcelableInstanceCache$$0.put(int$$2, basketEntry);
		return basketEntry;
	}

	@Override
	public com.zenlebex.service.model.BasketEntry getParcel() {
		return basketEntry$$0;
	}
}
