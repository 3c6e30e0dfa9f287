/*
 * Carries a SizeAdviserCategory through a Parcel with Parceler's identity scheme. The record is an
 * int id. Only on the first occurrence in a cache is it followed by the path string list and the
 * urlPath string. read is called on its own through CREATOR, or from SizeAdviser$$Parcelable.read
 * with that reader's cache. It returns the cached instance for a known id, or builds a new one
 * from the two fields. writeToParcel and CREATOR each start their own IdentityCollection, for
 * standalone use.
 */
package com.zenlebex.ui.components.product.details.adviser

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SizeAdviserCategory$$Parcelable`(private val sizeAdviserCategory: SizeAdviserCategory) :
    Parcelable, ParcelWrapper<SizeAdviserCategory> {
    final override fun getParcel(): SizeAdviserCategory {
        return sizeAdviserCategory
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(parcel: Parcel, flags: Int) = write(sizeAdviserCategory, parcel, flags, IdentityCollection())

    companion object {
        @JvmField
        final val CREATOR: android.os.Parcelable.Creator<`SizeAdviserCategory$$Parcelable`> = object : Parcelable.Creator<`SizeAdviserCategory$$Parcelable`> {
            final override fun createFromParcel(parcel: Parcel): `SizeAdviserCategory$$Parcelable` {
                return `SizeAdviserCategory$$Parcelable`(read(parcel, IdentityCollection()))
            }

            final override fun newArray(size: Int): Array<`SizeAdviserCategory$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        // Mirrors write: the id, then the path list and the link.
        @JvmStatic
        final fun read(parcel: Parcel, cache: IdentityCollection): SizeAdviserCategory {
            val id: Int = parcel.readInt()
            if (cache.containsKey(id)) {
                // A reserved id whose instance is not yet stored signals an object that refers
                // back to itself while still under construction, which read cannot resolve.
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // A known id was fully read before, so its fields are not in the parcel again and
                // the shared instance is returned.
                return cache.get(id) as SizeAdviserCategory
            }
            // Reserving here keeps the reader's numbering in step with write, which calls put
            // before writing the fields.
            val reservedId: Int = cache.reserve()
            val instance: SizeAdviserCategory
            // The positional arguments follow the field order of write, so the string list becomes
            // path and the following string becomes urlPath.
            instance = SizeAdviserCategory(parcel.createStringArrayList()!!, parcel.readString()!!)
            // Storing under both keys lets later id-only records in the same parcel resolve to
            // this instance.
            cache.put(reservedId, instance)
            cache.put(id, instance)
            return instance
        }

        @JvmStatic
        final fun write(`object`: SizeAdviserCategory, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // -1 means this object has not been written with this cache yet.
            val id: Int = cache.getKey(`object`)
            when {
                // A repeat is its id alone; a first occurrence is followed by its fields, which
                // SizeAdviser's read relies on to stay aligned.
                id != -1 -> parcel.writeInt(id)
                else -> {
                    // put assigns the next id and returns it, so the id always precedes the two
                    // fields.
                    parcel.writeInt(cache.put(`object`))
                    parcel.writeStringList(`object`.path)
                    parcel.writeString(`object`.urlPath)
                }
            }
        }

    }
}
