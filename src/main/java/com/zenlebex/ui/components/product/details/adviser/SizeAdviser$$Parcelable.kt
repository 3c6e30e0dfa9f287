/*
 * Wraps a SizeAdviser so it can be carried in an Android Parcel, using Parceler's identity scheme.
 * write emits an int id for the adviser. An object already in the IdentityCollection becomes only
 * that id. A new object gets a fresh id, then its category count (or -1), then each category
 * through SizeAdviserCategory$$Parcelable.write. read consumes the same sequence in the same order
 * and passes one shared cache to the category reads, so a category written twice comes back as a
 * single instance.
 */
package com.zenlebex.ui.components.product.details.adviser

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SizeAdviser$$Parcelable`(private val sizeAdviser: SizeAdviser) : Parcelable,
    ParcelWrapper<SizeAdviser> {
    final override fun getParcel(): SizeAdviser {
        return sizeAdviser
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Each top-level write starts with a new IdentityCollection, which the nested category writes share.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) = write(sizeAdviser, parcel, flags, IdentityCollection())

    companion object {
        @JvmField
        final val CREATOR: android.os.Parcelable.Creator<`SizeAdviser$$Parcelable`> = object : Parcelable.Creator<`SizeAdviser$$Parcelable`> {
            final override fun createFromParcel(parcel: Parcel): `SizeAdviser$$Parcelable` {
                // Decoding starts from an empty IdentityCollection, so ids only resolve against
                // objects met earlier in this same parcel.
                return `SizeAdviser$$Parcelable`(read(parcel, IdentityCollection()))
            }

            final override fun newArray(size: Int): Array<`SizeAdviser$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        final fun read(parcel: Parcel, cache: IdentityCollection): SizeAdviser {
            // The leading int is the writer's id; a known id means the full record appeared
            // earlier and nothing else follows for this object.
            val id: Int = parcel.readInt()
            if (cache.containsKey(id)) {
                // A reserved but unfilled id means the object is still being built higher up the
                // call stack, so it refers back to itself before its constructor could run.
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(id) as SizeAdviser
            }
            // The slot is reserved before the categories are read, matching the writer, which
            // registers this object before it writes its categories.
            val reservedId: Int = cache.reserve()
            val instance: SizeAdviser
            val categories_Size: Int = parcel.readInt()
            val categories_private: ArrayList<SizeAdviserCategory>?
            when {
                // A negative size stands for a null list.
                categories_Size < 0 -> {
                    categories_private = null
                }
                else -> {
                    // For example, a count of 2 reads two category records in order, and either
                    // may be just an id that points to a category read earlier.
                    categories_private = ArrayList(categories_Size)
                    for (index_1: Int in 0..categories_Size - 1)                     {
                        categories_private.add(`SizeAdviserCategory$$Parcelable`.read(parcel, cache))
                    }
                }
            }
            instance = SizeAdviser(categories = categories_private!!)
            // Both keys map to the finished object, so any later occurrence of this id returns the
            // same instance.
            cache.put(reservedId, instance)
            cache.put(id, instance)
            return instance
        }

        @JvmStatic
        final fun write(`object`: SizeAdviser, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey gives -1 when the object has not yet been written with this cache.
            val id: Int = cache.getKey(`object`)
            when {
                id != -1 -> parcel.writeInt(id)
                else -> {
                    // put registers the object and returns its new id, which must precede the
                    // fields so that read can reserve the matching slot.
                    parcel.writeInt(cache.put(`object`))
                    when {
                        `object`.categories == null -> parcel.writeInt(-1)
                        else -> {
                            // For example, two categories produce: this object's id, then 2, then
                            // two category records.
                            parcel.writeInt(`object`.categories.size)
                            for (categories_item: SizeAdviserCategory? in `object`.categories)             {
                                `SizeAdviserCategory$$Parcelable`.write(categories_item!!, parcel, flags, cache)
                            }
                        }
                    }
                }
            }
        }

    }
}
