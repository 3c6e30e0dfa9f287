package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CheckoutResult$$Parcelable`(
    private val checkoutResult: CheckoutResult?
) : Parcelable, ParcelWrapper<CheckoutResult?> {

    override fun getParcel(): CheckoutResult? {
        return checkoutResult
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Each top-level write starts a fresh cache, so instance sharing only holds within one
        // parcel.
        write(checkoutResult, parcel, i, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`CheckoutResult$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CheckoutResult$$Parcelable` {
                return `CheckoutResult$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CheckoutResult$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): CheckoutResult {
            val id = parcel.readInt()
            // An id already seen returns the instance built earlier, so shared references stay
            // shared after reading.
            if (cache.containsKey(id)) {
                // A reserved id is still being built further up this read, so returning it would
                // hand back a cycle.
                if (cache.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return cache.get(id) as CheckoutResult
            }
            val reservation = cache.reserve()
            val checkoutResult = CheckoutResult()
            // Both the reservation key and the written id map to the new instance, so later reads
            // of this id reuse it.
            cache.put(reservation, checkoutResult)
            cache.put(id, checkoutResult)
            return checkoutResult
        }

        // Only the instance reference is written; the object carries no parcelled fields
        @JvmStatic
        fun write(checkoutResult: CheckoutResult?, parcel: Parcel, i: Int, cache: IdentityCollection) {
            val reference = cache.getKey(checkoutResult)
            // Repeats write their existing key; a first occurrence gets a new key from add.
            if (reference != -1) parcel.writeInt(reference) else {
                parcel.writeInt(cache.put(checkoutResult))
            }
        }
    }
}
