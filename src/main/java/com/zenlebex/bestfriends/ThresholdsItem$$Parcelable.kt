package com.zenlebex.bestfriends

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection as a_2
import org.parceler.InjectionUtil as b_2
import org.parceler.ParcelWrapper as c_2
import org.parceler.ParcelerRuntimeException

/**
 * The parcel holds no field names, so write and read must handle the same fields in the same
 * order.
 */
class `ThresholdsItem$$Parcelable`(parcel: ThresholdsItem) : Parcelable, c_2<ThresholdsItem> {
    private val thresholdsItem: ThresholdsItem

    init {
        thresholdsItem = parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses a new a_2, matching the new one in createFromParcel.
        write(thresholdsItem, parcel, flags, a_2())
    }

    override fun getParcel(): ThresholdsItem {
        return thresholdsItem
    }

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, cache: a_2): ThresholdsItem {
            // A matching int returns the cached item without reading fields.
            val identity = parcel.readInt()
            if (cache.containsKey(identity)) {
                if (cache.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(identity) as ThresholdsItem
                }
            }

            // the instance is registered before its fields are read so nested references can resolve to it
            val reservedIdentity = cache.reserve()
            val item = ThresholdsItem()
            cache.put(reservedIdentity, item)
            // All four fields are ints read as zero, one, two, three, the same order as write; a
            // swap here would go unnoticed and exchange the values.
            b_2.setField(ThresholdsItem::class.java, item, "zero", parcel.readInt())
            b_2.setField(ThresholdsItem::class.java, item, "one", parcel.readInt())
            b_2.setField(ThresholdsItem::class.java, item, "two", parcel.readInt())
            b_2.setField(ThresholdsItem::class.java, item, "three", parcel.readInt())
            cache.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(thresholdsItem: ThresholdsItem, parcel: Parcel, flags: Int, cache: a_2) {
            val identity = cache.getKey(thresholdsItem)
            // For any result other than -1 only that int is written and no fields follow.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(cache.put(thresholdsItem))
                // Property names are strings, so renaming zero, one, two or three in
                // ThresholdsItem must be repeated here and in read.
                parcel.writeInt(b_2.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "zero") as Int)
                parcel.writeInt(b_2.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "one") as Int)
                parcel.writeInt(b_2.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "two") as Int)
                parcel.writeInt(b_2.getField(Any::class.java, ThresholdsItem::class.java, thresholdsItem, "three") as Int)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ThresholdsItem$$Parcelable`> = object : Parcelable.Creator<`ThresholdsItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ThresholdsItem$$Parcelable` {
                return `ThresholdsItem$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`ThresholdsItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
