/*
 * Turns a ThresholdsItem's four int fields into Parcel values and rebuilds them, using reflection
 * for both get and set. Each instance is preceded by an int identity. The four fields follow only
 * the first time the instance appears in a parcel, and an IdentityCollection shared with any
 * enclosing wrapper resolves repeats to one instance. read and write walk the fields in the same
 * fixed order: zero, one, two, three.
 */
package com.zenlebex.bestfriends

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ThresholdsItem$$Parcelable`(parcel: ThresholdsItem) : Parcelable, ParcelWrapper<ThresholdsItem> {
    private val thresholdsItem: ThresholdsItem

    init {
        thresholdsItem = parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses a new IdentityCollection, matching the new one in createFromParcel.
        write(thresholdsItem, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ThresholdsItem {
        return thresholdsItem
    }

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): ThresholdsItem {
            // A repeated identity means this instance was already read from the same parcel.
            val identity = parcel.readInt()
            if (cache.containsKey(identity)) {
                if (cache.isReserved(identity)) {
                    // The identity is reserved but its instance has not been built yet, so
                    // deserialization cannot go on.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // Repeats come back as the cached instance, with no field data after the
                    // identity.
                    return cache.get(identity) as ThresholdsItem
                }
            }

            // the instance is registered before its fields are read so nested references can resolve to it
            val reservedIdentity = cache.reserve()
            // The default constructor gives a blank item that the reflective setters fill in.
            val item = ThresholdsItem()
            cache.put(reservedIdentity, item)
            // Example: an item with zero=0, one=50, two=120 and three=300 was written as its
            // identity, then 0, 50, 120 and 300. The values are read back into the same fields in
            // that order.
            InjectionUtil.setField(ThresholdsItem::class.java, item, "zero", parcel.readInt())
            InjectionUtil.setField(ThresholdsItem::class.java, item, "one", parcel.readInt())
            InjectionUtil.setField(ThresholdsItem::class.java, item, "two", parcel.readInt())
            InjectionUtil.setField(ThresholdsItem::class.java, item, "three", parcel.readInt())
            cache.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(thresholdsItem: ThresholdsItem, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey returns -1 when this cache has not seen the instance.
            val identity = cache.getKey(thresholdsItem)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // A first sighting writes the new identity from put, then the four ints. Changing
                // this order without changing read would scramble the fields.
                parcel.writeInt(cache.put(thresholdsItem))
                parcel.writeInt(InjectionUtil.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "zero") as Int)
                parcel.writeInt(InjectionUtil.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "one") as Int)
                parcel.writeInt(InjectionUtil.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "two") as Int)
                parcel.writeInt(InjectionUtil.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "three") as Int)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ThresholdsItem$$Parcelable`> = object : Parcelable.Creator<`ThresholdsItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ThresholdsItem$$Parcelable` {
                // Top-level reads begin with an empty IdentityCollection, matching writeToParcel.
                return `ThresholdsItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ThresholdsItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
