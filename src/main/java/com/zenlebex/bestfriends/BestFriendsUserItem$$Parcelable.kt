/*
 * Turns a BestFriendsUserItem into Parcel values and rebuilds it, reading and writing its fields
 * by reflection. The two object fields are handed to the ThresholdsItem and LevelItem wrappers.
 * Every instance is written as an int identity, followed by its fields only the first time it
 * appears. A later appearance in the same parcel writes just the identity. One IdentityCollection
 * is passed through all nested read and write calls so those identities resolve to shared
 * instances. read must consume values in exactly the order write emits them.
 */
package com.zenlebex.bestfriends

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `BestFriendsUserItem$$Parcelable`(parcel: BestFriendsUserItem) : Parcelable, ParcelWrapper<BestFriendsUserItem> {
    private val bestFriendsUserItem: BestFriendsUserItem

    init {
        bestFriendsUserItem = parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts with a new IdentityCollection, as createFromParcel does for read, so the
        // ints written for instances only mean something within one parcel.
        write(bestFriendsUserItem, parcel, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped instance itself, the one given to the constructor or built by
     * createFromParcel.
     */
    override fun getParcel(): BestFriendsUserItem {
        return bestFriendsUserItem
    }

    companion object {
        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): BestFriendsUserItem {
            // This int is either a new identity or one already seen earlier in the same parcel.
            val identity = parcel.readInt()
            if (cache.containsKey(identity)) {
                // A reserved identity belongs to an object whose construction has not finished, so
                // there is no instance to hand back and reading stops with an exception.
                if (cache.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // A repeated identity yields the very same instance, so shared references
                    // survive the round trip.
                    return cache.get(identity) as BestFriendsUserItem
                }
            }

            // the instance is registered before its fields are read so nested references can resolve to it
            val reservedIdentity = cache.reserve()
            val item = BestFriendsUserItem()
            cache.put(reservedIdentity, item)
            // Field order must mirror write: thresholds, level, pointsToReachNextLevel, then
            // points. Swapping two reads would put the wrong ints into the fields or misparse the
            // nested items.
            InjectionUtil.setField(BestFriendsUserItem::class.java, item, "thresholds", `ThresholdsItem$$Parcelable`.read(parcel, cache))
            InjectionUtil.setField(BestFriendsUserItem::class.java, item, "level", `LevelItem$$Parcelable`.read(parcel, cache))
            InjectionUtil.setField(BestFriendsUserItem::class.java, item, "pointsToReachNextLevel", parcel.readInt())
            InjectionUtil.setField(BestFriendsUserItem::class.java, item, "points", parcel.readInt())
            // Registering under the identity read from the parcel lets later references to it in
            // this parcel return this instance.
            cache.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(bestFriendsUserItem: BestFriendsUserItem, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey gives -1 for an instance not yet written with this cache.
            val identity = cache.getKey(bestFriendsUserItem)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns the instance a new identity and returns it, and that identity is
                // written before the fields. Example: one item becomes its identity, then a
                // ThresholdsItem identity with four ints, then a LevelItem identity with an int
                // and two strings, then two ints.
                parcel.writeInt(cache.put(bestFriendsUserItem))
                val thresholds = InjectionUtil.getField(Any::class.java, BestFriendsUserItem::class.java, bestFriendsUserItem, "thresholds") as ThresholdsItem
                `ThresholdsItem$$Parcelable`.write(thresholds, parcel, flags, cache)
                val level = InjectionUtil.getField(Any::class.java, BestFriendsUserItem::class.java, bestFriendsUserItem, "level") as LevelItem
                `LevelItem$$Parcelable`.write(level, parcel, flags, cache)
                // The reflective value is cast to Int for writeInt.
                parcel.writeInt(InjectionUtil.getField(Any::class.java, BestFriendsUserItem::class.java, bestFriendsUserItem, "pointsToReachNextLevel") as Int)
                parcel.writeInt(InjectionUtil.getField(Any::class.java, BestFriendsUserItem::class.java, bestFriendsUserItem, "points") as Int)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`BestFriendsUserItem$$Parcelable`> = object : Parcelable.Creator<`BestFriendsUserItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `BestFriendsUserItem$$Parcelable` {
                return `BestFriendsUserItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BestFriendsUserItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
