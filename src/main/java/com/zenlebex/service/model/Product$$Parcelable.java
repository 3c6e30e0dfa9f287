/*
 * Parcels a Product by writing its identifiers, prices, currency, state, brand, image, analytics,
 * formatted prices, tags and list position, and reads them back in the identical order.
 * BigDecimal, ImageUrl and AnalyticsMetadata go through their own Parceler helpers with the shared
 * instance cache. The currency goes through Java serialization and the state as its enum name.
 * read builds the product through the thirteen-argument constructor and only then sets position,
 * which that constructor does not take.
 */
package com.zenlebex.service.model;

import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<Product> {

	private Product product;

	public Product$$Parcelable(Product product) {
		this.product = product;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(product, parcel, flags, new IdentityCollection());
	}

	public static void write(Product root$$Parcel, android.os.Parcel parcel$$Parcel, int flags$$Parcel, IdentityCollection instanceCache$$Parcel) {
		// -1 means this product has not been written into this parcel yet. Otherwise only its
		// earlier key is written, and the reader returns the instance it already built for that
		// key.
		int handle$$Parcel = instanceCache$$Parcel.getKey(root$$Parcel);
		if (handle$$Parcel != -1) {
			parcel$$Parcel.writeInt(handle$$Parcel);
		} else {
			int identity$$Parcel = instanceCache$$Parcel.put(root$$Parcel);
			parcel$$Parcel.writeInt(identity$$Parcel);
			{
				parcel$$Parcel.writeString(root$$Parcel.id);
				parcel$$Parcel.writeString(root$$Parcel.name);
				parcel$$Parcel.writeString(root$$Parcel.globalProductId);
				BigDecimal$$Parcelable.write(root$$Parcel.shopPrice, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
				// Currency is written as a Serializable, and read casts the result of
				// readSerializable back to Currency.
				parcel$$Parcel.writeSerializable(root$$Parcel.currency);
				// A null state travels as a null string so read restores null instead of failing
				// in Enum.valueOf.
				ProductState state = root$$Parcel.state;
				parcel$$Parcel.writeString(state == null ? null : state.name());
				parcel$$Parcel.writeString(root$$Parcel.brand);
				ImageUrl$$Parcelable.write(root$$Parcel.imageUrl, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
				BigDecimal$$Parcelable.write(root$$Parcel.retailPrice, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
				AnalyticsMetadata$$Parcelable.write(root$$Parcel.analytics, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
				parcel$$Parcel.writeString(root$$Parcel.formattedPrice);
				parcel$$Parcel.writeString(root$$Parcel.formattedBasePrice);
				// Tags use a length prefix with -1 for null, followed by each string in list
				// order; two tags write 2 and then both strings.
				if (root$$Parcel.tags == null) {
					parcel$$Parcel.writeInt(-1);
				} else {
					parcel$$Parcel.writeInt(root$$Parcel.tags.size());
					for (String tag:root$$Parcel.tags) {
						parcel$$Parcel.writeString(tag);
					}
				}
				// position goes last to match read, which can only set it after the constructor
				// has run.
				parcel$$Parcel.writeInt(root$$Parcel.position);
			}
		}
	}

	@Override
	public Product getParcel() {
		return product;
	}

	public static final Creator<Product$$Parcelable> CREATOR = new Creator<Product$$Parcelable>() {
		@Override
		public Product$$Parcelable createFromParcel(android.os.Parcel parcel$$Parcel) {
			return new Product$$Parcelable(read(parcel$$Parcel, new IdentityCollection()));
		}

		@Override
		public Product$$Parcelable[] newArray(int size) {
			return new Product$$Parcelable[size];
		}
	};

	public static Product read(android.os.Parcel parcel$$Parcel, IdentityCollection instanceCache$$Parcel) {
		int handle$$Parcel = parcel$$Parcel.readInt();
		// A key seen before returns the product already rebuilt for it; a key still reserved means
		// a reference back into a product whose constructor has not finished.
		if (instanceCache$$Parcel.containsKey(handle$$Parcel)) {
			if (instanceCache$$Parcel.isReserved(handle$$Parcel)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Product) instanceCache$$Parcel.get(handle$$Parcel);
		} else {
			// Reserving before reading lets the nested BigDecimal, ImageUrl and AnalyticsMetadata
			// reads take later keys, in the same order write assigned them.
			int identity$$Parcel = instanceCache$$Parcel.reserve();
			Product product$$Parcel;
			{
				String id$$Parcel = parcel$$Parcel.readString();
				String name$$Parcel = parcel$$Parcel.readString();
				String globalProductId$$Parcel = parcel$$Parcel.readString();
				BigDecimal shopPrice$$Parcel = BigDecimal$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel);
				Currency currency$$Parcel = (Currency) parcel$$Parcel.readSerializable();
				String stateName$$Parcel = parcel$$Parcel.readString();
				// A null name restores null, and a name ProductState lacks makes Enum.valueOf
				// throw IllegalArgumentException.
				ProductState state$$Parcel = stateName$$Parcel == null ? null : Enum.valueOf(ProductState.class, stateName$$Parcel);
				String brand$$Parcel = parcel$$Parcel.readString();
				ImageUrl imageUrl$$Parcel = ImageUrl$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel);
				BigDecimal retailPrice$$Parcel = BigDecimal$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel);
				AnalyticsMetadata analytics$$Parcel = AnalyticsMetadata$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel);
				String formattedPrice$$Parcel = parcel$$Parcel.readString();
				String formattedBasePrice$$Parcel = parcel$$Parcel.readString();
				List<String> tags$$Parcel;
				int length$$Parcel = parcel$$Parcel.readInt();
				if (length$$Parcel < 0) {
					tags$$Parcel = null;
				} else {
					tags$$Parcel = new ArrayList<String>(length$$Parcel);
					for (int i$$Parcel = 0; i$$Parcel < length$$Parcel; i$$Parcel++) {
						tags$$Parcel.add(parcel$$Parcel.readString());
					}
				}
				// The arguments follow the thirteen-argument constructor's parameter order, which
				// differs from the eight-argument one; inside it, null prices become
				// BigDecimal.ZERO.
				product$$Parcel = new Product(
						id$$Parcel, //id
						name$$Parcel, //name
						globalProductId$$Parcel, //globalProductId
						shopPrice$$Parcel, //shopPrice
						currency$$Parcel, //currency
						state$$Parcel, //state
						brand$$Parcel, //brand
						imageUrl$$Parcel, //imageUrl
						retailPrice$$Parcel, //retailPrice
						analytics$$Parcel, //analytics
						formattedPrice$$Parcel, //formattedPrice
						formattedBasePrice$$Parcel, //formattedBasePrice
						tags$$Parcel //tags
				);
				instanceCache$$Parcel.put(identity$$Parcel, product$$Parcel);
				// position has to be read here, after the tags, because that is where write put
				// it.
				product$$Parcel.position = parcel$$Parcel.readInt();
			}
			instanceCache$$Parcel.put(handle$$Parcel, product$$Parcel);
			return product$$Parcel;
		}
	}
}
