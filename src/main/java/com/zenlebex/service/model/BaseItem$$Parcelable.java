/*
 * Writes a BaseItem to a Parcel and reads it back. It follows the same key and identity scheme as
 * the other wrappers and hands the nested ImageUrl to that type's own wrapper. The field order is
 * id, brand, name, image, dimension, size, then the nullable flag, and write and read must keep it
 * in step.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class BaseItem$$Parcelable
		implements Parcelable, ParcelWrapper<com.zenlebex.service.model.BaseItem> {

	private com.zenlebex.service.model.BaseItem baseItem$$0;

	public static final Parcelable.Creator<com.zenlebex.service.model.BaseItem$$Parcelable> CREATOR
			= new Parcelable.Creator<com.zenlebex.service.model.BaseItem$$Parcelable>() {
				@Override
				public com.zenlebex.service.model.BaseItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
					return new com.zenlebex.service.model.BaseItem$$Parcelable(com.zenlebex.service.model.BaseItem$$Parcelable.read(parcel, new IdentityCollection()));
				}

				@Override
				public com.zenlebex.service.model.BaseItem$$Parcelable[] newArray(int size) {
					return new com.zenlebex.service.model.BaseItem$$Parcelable[size];
				}
			};

	public BaseItem$$Parcelable(com.zenlebex.service.model.BaseItem baseItem$$2) {
		baseItem$$0 = baseItem$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		com.zenlebex.service.model.BaseItem$$Parcelable.write(baseItem$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * A repeated object writes only its earlier key; a new one writes its new key and then all its
	 * fields.
	 */
	public static void write(com.zenlebex.service.model.BaseItem baseItem$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelableInstanceCache$$2) {
		int int$$0 = parcelableInstanceCache$$2.getKey(baseItem$$1);
		if (int$$0 != -1) {
			parcel$$1.writeInt(int$$0);
		} else {
			// The key must come before the fields, because read takes it first to decide between
			// reusing a cached instance and building a new one.
			parcel$$1.writeInt(parcelableInstanceCache$$2.put(baseItem$$1));
			parcel$$1.writeString(baseItem$$1.id);
			parcel$$1.writeString(baseItem$$1.brand);
			parcel$$1.writeString(baseItem$$1.name);
			// Passes the same collection through, so an ImageUrl shared between items is written
			// only once.
			com.zenlebex.service.model.ImageUrl$$Parcelable.write(baseItem$$1.imageUrl, parcel$$1, flags, parcelableInstanceCache$$2);
			parcel$$1.writeString(baseItem$$1.dimension);
			parcel$$1.writeString(baseItem$$1.size);
			// The nullable Boolean is encoded as -1 for null, or as 1 followed by 1 for true or 0
			// for false. For example, false is written as 1 then 0.
			if (baseItem$$1.isLastItemInGroup == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt((Boolean) baseItem$$1.isLastItemInGroup  ? 1 : 0);
			}
		}
	}

	/**
	 * Mirrors write exactly. Reading in a different order would shift every later field.
	 */
	public static com.zenlebex.service.model.BaseItem read(android.os.Parcel parcel$$3, IdentityCollection parcelableInstanceCache$$0) {
		com.zenlebex.service.model.BaseItem baseItem;
		int int$$2 = parcel$$3.readInt();
		if (parcelableInstanceCache$$0.containsKey(int$$2)) {
			if (parcelableInstanceCache$$0.isReserved(int$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
						"  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
			}
			return (com.zenlebex.service.model.BaseItem) parcelableInstanceCache$$0.get(int$$2);
		}

		// Reserved before the nested ImageUrl read, so a loop back to this object is detected
		// instead of recursing.
		int int$$3 = parcelableInstanceCache$$0.reserve();
		String string$$2 = parcel$$3.readString();
		String string$$3 = parcel$$3.readString();
		String string$$4 = parcel$$3.readString();
		com.zenlebex.service.model.ImageUrl imageUrl = com.zenlebex.service.model.ImageUrl$$Parcelable.read(parcel$$3, parcelableInstanceCache$$0);
		String string$$5 = parcel$$3.readString();
		String string$$6 = parcel$$3.readString();
		Boolean boolean$$1;
		int int$$4 = parcel$$3.readInt();
		// A negative marker means the flag was null; otherwise the next int is compared with 1.
		if (int$$4 < 0) {
			boolean$$1 = null;
		} else {
			boolean$$1 = parcel$$3.readInt() == 1;
		}
		// The strings go in constructor order, id, brand, name, then dimension and size, which
		// matches the order write used.
		baseItem = new com.zenlebex.service.model.BaseItem(string$$2, string$$3, string$$4, imageUrl, string$$5, string$$6, boolean$$1);
		// Files the item under both the reserved key and the key read from the parcel.
		parcelableInstanceCache$$0.put(int$$3, baseItem);
		parcelableInstanceCache$$0.put(int$$2, baseItem);
		return baseItem;
	}

	@Override
	public com.zenlebex.service.model.BaseItem getParcel() {
		return baseItem$$0;
	}
}
