/*
 * Lets a LocalisedApiError travel in an Android Parcel. writeToParcel and CREATOR hand off to the
 * static write and read, and each call starts a fresh IdentityCollection that maps instances to
 * integer ids. Writing puts the instance's id first. Only the first time an instance is seen does
 * it also write code, localizedMessage and message, in that order, and read must take them in the
 * same order. A repeated instance goes out as its id alone and comes back as the same cached
 * object.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LocalisedApiError$$Parcelable`(private val localisedApiError: LocalisedApiError) : Parcelable, ParcelWrapper<LocalisedApiError> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(localisedApiError, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LocalisedApiError {
        return localisedApiError
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LocalisedApiError$$Parcelable`> = object : Parcelable.Creator<`LocalisedApiError$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LocalisedApiError$$Parcelable` {
                return `LocalisedApiError$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LocalisedApiError$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(error: LocalisedApiError, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey returns -1 for an instance not cached yet, which is what sends it to the
            // full-write branch.
            val existingId = cache.getKey(error)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val errorId = cache.put(error)
                parcel.writeInt(errorId)
                // The fields are read by name through reflection, so renaming a property in
                // LocalisedApiError breaks this without any compile error.
                parcel.writeString(InjectionUtil.getField(Any::class.java, LocalisedApiError::class.java, error, "code") as String?)
                parcel.writeString(InjectionUtil.getField(Any::class.java, LocalisedApiError::class.java, error, "localizedMessage") as String?)
                parcel.writeString(InjectionUtil.getField(Any::class.java, LocalisedApiError::class.java, error, "message") as String?)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): LocalisedApiError {
            val errorId = parcel.readInt()
            // An id that is already in the cache refers back to an object read earlier from this
            // parcel.
            if (cache.containsKey(errorId)) {
                // A reserved id belongs to an object that is still being built, so reaching it
                // means a reference cycle.
                if (cache.isReserved(errorId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(errorId) as LocalisedApiError
            }
            // Reserve an id first so that a reference back to this instance is detected as a loop
            val tempId = cache.reserve()
            val error = LocalisedApiError()
            cache.put(tempId, error)
            // These reads must match the order of the writes in write, or the strings will land in
            // the wrong fields.
            InjectionUtil.setField(LocalisedApiError::class.java, error, "code", parcel.readString())
            InjectionUtil.setField(LocalisedApiError::class.java, error, "localizedMessage", parcel.readString())
            InjectionUtil.setField(LocalisedApiError::class.java, error, "message", parcel.readString())
            // This stores the finished object under the id from the parcel, so later references to
            // that id resolve to it.
            cache.put(errorId, error)
            return error
        }
    }
}
