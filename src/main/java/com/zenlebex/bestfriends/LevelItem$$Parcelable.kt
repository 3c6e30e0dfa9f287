/*
 * Turns a LevelItem into Parcel values and rebuilds it, getting and setting pointsToKeep, value
 * and expirationDate by reflection. Each instance is written as an int identity, followed by its
 * three fields on first sight only. An IdentityCollection shared with any enclosing wrapper maps
 * those identities to instances. read and write must handle the fields in the same order.
 */
package com.zenlebex.bestfriends

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LevelItem$$Parcelable`(parcel: LevelItem) : Parcelable, ParcelWrapper<LevelItem> {
    private val levelItem: LevelItem

    init {
        levelItem = parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses a new IdentityCollection, matching the new one in createFromParcel.
        write(levelItem, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LevelItem {
        return levelItem
    }

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): LevelItem {
            // The leading int tells whether this level was already read earlier in the parcel.
            val identity = parcel.readInt()
            if (cache.containsKey(identity)) {
                if (cache.isReserved(identity)) {
                    // A reserved identity means the level is still being built, so it cannot be
                    // returned yet.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // The earlier instance is returned unchanged and no field values follow in the
                    // parcel.
                    return cache.get(identity) as LevelItem
                }
            }

            // the instance is registered before its fields are read so nested references can resolve to it
            val reservedIdentity = cache.reserve()
            val item = LevelItem()
            cache.put(reservedIdentity, item)
            // Order matches write: pointsToKeep as an int, then value and expirationDate as
            // strings.
            InjectionUtil.setField(LevelItem::class.java, item, "pointsToKeep", parcel.readInt())
            InjectionUtil.setField(LevelItem::class.java, item, "value", parcel.readString())
            InjectionUtil.setField(LevelItem::class.java, item, "expirationDate", parcel.readString())
            cache.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(levelItem: LevelItem, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // -1 means this cache has not yet written this instance.
            val identity = cache.getKey(levelItem)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // Example: a new level writes its new identity, then pointsToKeep, value and
                // expirationDate. Writing the same instance again emits only that identity.
                parcel.writeInt(cache.put(levelItem))
                parcel.writeInt(InjectionUtil.getField(Any::class.java, LevelItem::class.java, levelItem, "pointsToKeep") as Int)
                // writeString records null with its own marker, so readString returns null for it.
                parcel.writeString(InjectionUtil.getField(Any::class.java, LevelItem::class.java, levelItem, "value") as String?)
                parcel.writeString(InjectionUtil.getField(Any::class.java, LevelItem::class.java, levelItem, "expirationDate") as String?)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`LevelItem$$Parcelable`> = object : Parcelable.Creator<`LevelItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LevelItem$$Parcelable` {
                // A new IdentityCollection per top-level read keeps identities local to one
                // parcel.
                return `LevelItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LevelItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
