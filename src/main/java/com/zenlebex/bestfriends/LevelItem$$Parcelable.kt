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
class `LevelItem$$Parcelable`(parcel: LevelItem) : Parcelable, c_2<LevelItem> {
    private val levelItem: LevelItem

    init {
        levelItem = parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses a new a_2, matching the new one in createFromParcel.
        write(levelItem, parcel, flags, a_2())
    }

    override fun getParcel(): LevelItem {
        return levelItem
    }

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, cache: a_2): LevelItem {
            // A matching int returns the cached item without reading fields.
            val identity = parcel.readInt()
            if (cache.containsKey(identity)) {
                if (cache.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(identity) as LevelItem
                }
            }

            // the instance is registered before its fields are read so nested references can resolve to it
            val reservedIdentity = cache.reserve()
            val item = LevelItem()
            cache.put(reservedIdentity, item)
            // The order pointsToKeep, value, expirationDate matches write; swapping the two
            // strings would not fail, it would silently exchange their values.
            b_2.setField(LevelItem::class.java, item, "pointsToKeep", parcel.readInt())
            b_2.setField(LevelItem::class.java, item, "value", parcel.readString())
            b_2.setField(LevelItem::class.java, item, "expirationDate", parcel.readString())
            cache.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(levelItem: LevelItem, parcel: Parcel, flags: Int, cache: a_2) {
            val identity = cache.getKey(levelItem)
            // For any result other than -1 only that int is written and no fields follow.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(cache.put(levelItem))
                // Property names are strings, so a rename in LevelItem must be repeated here and
                // in read.
                parcel.writeInt(b_2.getField(Any::class.java, LevelItem::class.java, levelItem, "pointsToKeep") as Int)
                parcel.writeString(b_2.getField(Any::class.java, LevelItem::class.java, levelItem, "value") as String?)
                parcel.writeString(b_2.getField(Any::class.java, LevelItem::class.java, levelItem, "expirationDate") as String?)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`LevelItem$$Parcelable`> = object : Parcelable.Creator<`LevelItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LevelItem$$Parcelable` {
                return `LevelItem$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`LevelItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
