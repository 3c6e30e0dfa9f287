/*
 * Writes a DeliveryPeriod to a Parcel and reads it back, with the two dates going through the Date
 * wrapper. It uses the same key and reserve scheme as the other wrappers. The order is end, start,
 * text, then hint.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class DeliveryPeriod$$Parcelable
		implements Parcelable, ParcelWrapper<com.zenlebex.service.model.DeliveryPeriod> {

	private com.zenlebex.service.model.DeliveryPeriod deliveryPeriod$$0;

	public static final Creator<com.zenlebex.service.model.DeliveryPeriod$$Parcelable> CREATOR
			= new Creator<com.zenlebex.service.model.DeliveryPeriod$$Parcelable>() {
				@Override
				public com.zenlebex.service.model.DeliveryPeriod$$Parcelable createFromParcel(Parcel parcel) {
					return new com.zenlebex.service.model.DeliveryPeriod$$Parcelable(com.zenlebex.service.model.DeliveryPeriod$$Parcelable.read(parcel, new IdentityCollection()));
				}

				@Override
				public com.zenlebex.service.model.DeliveryPeriod$$Parcelable[] newArray(int size) {
					return new com.zenlebex.service.model.DeliveryPeriod$$Parcelable[size];
				}
			};

	public DeliveryPeriod$$Parcelable(com.zenlebex.service.model.DeliveryPeriod deliveryPeriod$$2) {
		deliveryPeriod$$0 = deliveryPeriod$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		com.zenlebex.service.model.DeliveryPeriod$$Parcelable.write(deliveryPeriod$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * A repeated period writes only its earlier key; a new one writes its key and then its four
	 * fields.
	 */
	public static void write(com.zenlebex.service.model.DeliveryPeriod deliveryPeriod$$1, Parcel parcel$$1, int flags, IdentityCollection parcelableInstanceCache$$2) {
		int int$$0 = parcelableInstanceCache$$2.getKey(deliveryPeriod$$1);
		if (int$$0 != -1) {
			parcel$$1.writeInt(int$$0);
		} else {
			parcel$$1.writeInt(parcelableInstanceCache$$2.put(deliveryPeriod$$1));
			// The end date comes before the start date, and read relies on that order.
			java_.util.Date$$Parcelable.write(deliveryPeriod$$1.end, parcel$$1, flags, parcelableInstanceCache$$2);
			java_.util.Date$$Parcelable.write(deliveryPeriod$$1.start, parcel$$1, flags, parcelableInstanceCache$$2);
			parcel$$1.writeString(deliveryPeriod$$1.text);
			parcel$$1.writeString(deliveryPeriod$$1.hint);
		}
	}

	/**
	 * Mirrors write. The first date read is end and the second is start.
	 */
	public static com.zenlebex.service.model.DeliveryPeriod read(Parcel parcel$$3, IdentityCollection parcelableInstanceCache$$0) {
		com.zenlebex.service.model.DeliveryPeriod deliveryPeriod;
		int int$$2 = parcel$$3.readInt();
		if (parcelableInstanceCache$$0.containsKey(int$$2)) {
			if (parcelableInstanceCache$$0.isReserved(int$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
						"  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
			}
			return (com.zenlebex.service.model.DeliveryPeriod) parcelableInstanceCache$$0.get(int$$2);
		}

		// Reserved before the nested Date reads, so a loop back to this object throws.
		int int$$3 = parcelableInstanceCache$$0.reserve();
		Date date$$1 = java_.util.Date$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		Date date$$2 = java_.util.Date$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		String string$$0 = parcel$$3.readString();
		String string$$1 = parcel$$3.readString();
		// Arguments match the constructor order (end, start, text, hint), so the two dates do not
		// swap.
		deliveryPeriod = new com.zenlebex.service.model.DeliveryPeriod(date$$1, date$$2, string$$0, string$$1);
		parcelableInstanceCache$$0.put(int$$3, deliveryPeriod);
		parcelableInstanceCache$$0.put(int$$2, deliveryPeriod);
		return deliveryPeriod;
	}

	@Override
	public com.zenlebex.service.model.DeliveryPeriod getParcel() {
		return deliveryPeriod$$0;
	}
}
