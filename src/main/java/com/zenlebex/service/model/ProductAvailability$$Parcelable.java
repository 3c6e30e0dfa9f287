/*
 * Parcels a ProductAvailability as its operator name followed by its quantity, and rebuilds it
 * with the two-argument constructor. Each instance is keyed in the IdentityCollection, so an
 * availability that appears twice in one parcel is written once and then referenced by key.
 */
package com.zenlebex.service.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ProductAvailability$$Parcelable implements Parcelable, ParcelWrapper<ProductAvailability> {

	private ProductAvailability productAvailability;

	public ProductAvailability$$Parcelable(ProductAvailability productAvailability) {
		this.productAvailability = productAvailability;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(productAvailability, parcel, flags, new IdentityCollection());
	}

	public static void write(ProductAvailability productAvailability$$Parcel, android.os.Parcel parcel$$Parcel, int flags$$Parcel, IdentityCollection instanceCache$$Parcel) {
		int handle$$Parcel = instanceCache$$Parcel.getKey(productAvailability$$Parcel);
		if (handle$$Parcel != -1) {
			parcel$$Parcel.writeInt(handle$$Parcel);
		} else {
			int identity$$Parcel = instanceCache$$Parcel.put(productAvailability$$Parcel);
			parcel$$Parcel.writeInt(identity$$Parcel);

            // A null operator is sent as a null string and comes back as null, not as NONE.
            ProductAvailability.AvailabilityOperator operator = productAvailability$$Parcel.operator;
			parcel$$Parcel.writeString(operator == null ? null : operator.name());
			parcel$$Parcel.writeInt(productAvailability$$Parcel.quantity);
		}
	}

	@Override
	public ProductAvailability getParcel() {
		return productAvailability;
	}

	public static final Parcelable.Creator<ProductAvailability$$Parcelable> CREATOR = new Parcelable.Creator<ProductAvailability$$Parcelable>() {
		@Override
		public ProductAvailability$$Parcelable createFromParcel(android.os.Parcel parcel$$Parcel) {
			return new ProductAvailability$$Parcelable(read(parcel$$Parcel, new IdentityCollection()));
		}

		@Override
		public ProductAvailability$$Parcelable[] newArray(int size) {
			return new ProductAvailability$$Parcelable[size];
		}
	};

	public static ProductAvailability read(android.os.Parcel parcel$$Parcel, IdentityCollection instanceCache$$Parcel) {
		int handle$$Parcel = parcel$$Parcel.readInt();
		// A known key returns the instance already rebuilt in this parcel; a reserved one signals
		// a reference into an object not yet constructed.
		if (instanceCache$$Parcel.containsKey(handle$$Parcel)) {
			if (instanceCache$$Parcel.isReserved(handle$$Parcel)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ProductAvailability) instanceCache$$Parcel.get(handle$$Parcel);
		} else {
			// The key is reserved before reading so the reader's numbering matches the order in
			// which write assigned keys.
			int identity$$Parcel = instanceCache$$Parcel.reserve();
			ProductAvailability productAvailability$$Parcel;
			{
                String availabilityOperator = parcel$$Parcel.readString();

                // An operator name that AvailabilityOperator lacks makes Enum.valueOf throw
                // IllegalArgumentException.
                ProductAvailability.AvailabilityOperator operator = availabilityOperator == null ?
                        null : Enum.valueOf(ProductAvailability.AvailabilityOperator.class, availabilityOperator);

				// Java evaluates arguments left to right and the operator was read above, so
				// readInt here takes the quantity written right after it.
				productAvailability$$Parcel = new ProductAvailability(
						operator, //operator
						parcel$$Parcel.readInt() //quantity
				);
				instanceCache$$Parcel.put(identity$$Parcel, productAvailability$$Parcel);
			}
			instanceCache$$Parcel.put(handle$$Parcel, productAvailability$$Parcel);
			return productAvailability$$Parcel;
		}
	}
}
