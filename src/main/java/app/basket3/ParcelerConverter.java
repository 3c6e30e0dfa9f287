/*
 * Stores any value in a Parcel by wrapping it as a Parcelable with Parceler, then unwraps it on
 * read using this class's class loader.
 */
package app.basket3;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class ParcelerConverter<T> implements ParcelConverter {

	@SuppressWarnings("unchecked")
	@Override
	public T fromParcel(Parcel parcel) {
		return (T) org.parceler.Parcels.unwrap(parcel.readParcelable(ParcelerConverter.class.getClassLoader()));
	}

	@Override
	public void toParcel(Object input, Parcel parcel) {
		parcel.writeParcelable(org.parceler.Parcels.wrap(input), 0);
	}
}
