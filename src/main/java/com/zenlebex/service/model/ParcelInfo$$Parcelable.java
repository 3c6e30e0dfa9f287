/*
 * Parcels a ParcelInfo by writing its shipping date, carrier, tracking fields, item list, parcel
 * number and order state in a fixed sequence, which read consumes in the same sequence. The date
 * and each BaseItem go through their own Parceler writers and readers, which share the instance
 * cache passed down. As a result, repeated objects are written once and then referenced by key.
 * Every field is a constructor argument, so read builds the object in one call once all values are
 * in hand.
 */
package com.zenlebex.service.model;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ParcelInfo$$Parcelable implements Parcelable, ParcelWrapper<ParcelInfo> {

	private ParcelInfo parcelInfo;

	public ParcelInfo$$Parcelable(ParcelInfo parcelInfo) {
		this.parcelInfo = parcelInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(parcelInfo, parcel, flags, new IdentityCollection());
	}

	public static void write(ParcelInfo parcelInfo$$Parcel, android.os.Parcel parcel$$Parcel, int flags$$Parcel, IdentityCollection instanceCache$$Parcel) {
		int handle$$Parcel = instanceCache$$Parcel.getKey(parcelInfo$$Parcel);
		if (handle$$Parcel != -1) {
			parcel$$Parcel.writeInt(handle$$Parcel);
		} else {
			 int identity$$Parcel = instanceCache$$Parcel.put(parcelInfo$$Parcel);
			 parcel$$Parcel.writeInt(identity$$Parcel);
			 Date$$Parcelable.write(parcelInfo$$Parcel.shippingDate, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
			 parcel$$Parcel.writeString(parcelInfo$$Parcel.carrier);
			 parcel$$Parcel.writeString(parcelInfo$$Parcel.trackingId);
			 parcel$$Parcel.writeString(parcelInfo$$Parcel.trackingUrl);
			 // Lists go as a length prefix, with -1 marking null. An empty list writes 0 and comes
			 // back as an empty ArrayList rather than null.
			 if (parcelInfo$$Parcel.parcelItems == null) {
				 parcel$$Parcel.writeInt(-1);
			 } else {
				 parcel$$Parcel.writeInt(parcelInfo$$Parcel.parcelItems.size());
				 for (BaseItem baseItem:parcelInfo$$Parcel.parcelItems) {
					 BaseItem$$Parcelable.write(baseItem, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
				 }
			 }
			 // The nullable Integer takes two ints, a presence flag and then the value:
			 // parcelNumber 3 is written as 1, 3 and null as a single -1.
			 if (parcelInfo$$Parcel.parcelNumber == null) {
				 parcel$$Parcel.writeInt(-1);
			 } else {
				 parcel$$Parcel.writeInt(1);
				 parcel$$Parcel.writeInt(parcelInfo$$Parcel.parcelNumber);
			 }
			 parcel$$Parcel.writeString(parcelInfo$$Parcel.orderState);
		}
	}

	@Override
	public ParcelInfo getParcel() {
		return parcelInfo;
	}

	public static final Parcelable.Creator<ParcelInfo$$Parcelable> CREATOR = new Parcelable.Creator<ParcelInfo$$Parcelable>() {
		@Override
		public ParcelInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$Parcel) {
			return new ParcelInfo$$Parcelable(read(parcel$$Parcel, new IdentityCollection()));
		}

		@Override
		public ParcelInfo$$Parcelable[] newArray(int size) {
			return new ParcelInfo$$Parcelable[size];
		}
	};

	public static ParcelInfo read(android.os.Parcel parcel$$Parcel, IdentityCollection instanceCache$$Parcel) {
		int handle$$Parcel = parcel$$Parcel.readInt();
		// On a known key the object built earlier in this parcel is reused. A key that is still
		// reserved points back into an object whose constructor has not returned, which cannot be
		// satisfied.
		if (instanceCache$$Parcel.containsKey(handle$$Parcel)) {
			if (instanceCache$$Parcel.isReserved(handle$$Parcel)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ParcelInfo) instanceCache$$Parcel.get(handle$$Parcel);
		} else {
			// Reserving first keeps the reader's key numbering in step with the writer's, because
			// the nested date and item reads claim keys while this object is still unbuilt.
			int identity$$Parcel = instanceCache$$Parcel.reserve();
			ParcelInfo parcelInfo$$Parcel;
			{
				Date date$$Parcel = Date$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel);
				String carrier$$Parcel = parcel$$Parcel.readString();
				String trackingId$$Parcel = parcel$$Parcel.readString();
				String trackingUrl$$Parcel = parcel$$Parcel.readString();
				List<BaseItem> list$$Parcel;
				int length$$Parcel = parcel$$Parcel.readInt();
				if (length$$Parcel < 0) {
					list$$Parcel = null;
				} else {
					list$$Parcel = new ArrayList<BaseItem>(length$$Parcel);
					for (int i$$Parcel = 0; i$$Parcel < length$$Parcel; i$$Parcel++) {
						list$$Parcel.add(BaseItem$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel));
					}
				}
				Integer integer$$Parcel;
				// Reads the presence flag written by write; only a non-negative flag is followed
				// by the value.
				if (parcel$$Parcel.readInt() < 0) {
					integer$$Parcel = null;
				} else {
					integer$$Parcel = parcel$$Parcel.readInt();
				}
				String orderState$$Parcel = parcel$$Parcel.readString();
				parcelInfo$$Parcel = new ParcelInfo(
						date$$Parcel, //shippingDate
						carrier$$Parcel, //carrier
						trackingId$$Parcel, //trackingId
						trackingUrl$$Parcel, //trackingUrl
						list$$Parcel, //parcelItems
						integer$$Parcel, //parcelNumber
						orderState$$Parcel //orderState
				);
				instanceCache$$Parcel.put(identity$$Parcel, parcelInfo$$Parcel);
			}
			// Records the finished instance under the key read from the parcel as well as under
			// the reserved one.
			instanceCache$$Parcel.put(handle$$Parcel, parcelInfo$$Parcel);
			return parcelInfo$$Parcel;
		}
	}
}
