/*
 * Wraps a CheckoutResult so it can travel through an Android Parcel, using Parceler's
 * IdentityCollection to track instances. writeToParcel and CREATOR each start a fresh cache and
 * hand off to the static write and read. LocalisedApiError's wrapper shares that cache, so an
 * instance met twice is written once and later referred to by its integer key. read must consume
 * values in exactly the order write produces them: the key, two ids, the flag, the token, the
 * error count and errors, the redirect, the transaction id and the string list.
 */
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
        fun read(parcel: Parcel, cache: IdentityCollection): CheckoutResult? {
            // The key either names an instance already read from this parcel or is followed by a
            // full set of fields.
            val id = parcel.readInt()
            if (cache.containsKey(id)) {
                // A key that is reserved but not yet filled means the object refers to itself
                // while it is still being built, and this constructor-based read cannot resolve
                // that.
                if (cache.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return cache.get(id) as CheckoutResult?
            }
            // Reserving the key before the nested errors are read keeps the reader's key numbering
            // in step with the writer's, which adds the result before its errors.
            val reservation = cache.reserve()
            // Fields are read in the order write emits them; a size of -1 stands for a null list.
            val checkoutResult = CheckoutResult(
                parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1, parcel.readString(),
                parcel.readInt().let { size -> if (size < 0) null else List(size) { `LocalisedApiError$$Parcelable`.read(parcel, cache) } },
                parcel.readString(), parcel.readString(), parcel.createStringArrayList()
            )
            // The result is stored under both keys so that any later reference to it returns this
            // instance.
            cache.put(reservation, checkoutResult)
            cache.put(id, checkoutResult)
            return checkoutResult
        }

        // A null result is the cache's entry 0, so only its key is written.
        @JvmStatic
        fun write(checkoutResult: CheckoutResult?, parcel: Parcel, i: Int, cache: IdentityCollection) {
            // getKey gives -1 for an unseen object, so a result already written under key 3 is
            // written again as just 3.
            val reference = cache.getKey(checkoutResult)
            if (reference != -1) parcel.writeInt(reference) else {
                parcel.writeInt(cache.put(checkoutResult))
                with(checkoutResult!!) {
                    parcel.writeString(orderId)
                    parcel.writeString(orderGroupId)
                    // read treats only 1 as true.
                    parcel.writeInt(if (paymentSucceeded) 1 else 0)
                    parcel.writeString(checkoutToken)
                    // For example, two errors write 2 and then two error records.
                    parcel.writeInt(paymentErrors?.size ?: -1)
                    paymentErrors?.forEach { `LocalisedApiError$$Parcelable`.write(it, parcel, i, cache) }
                    parcel.writeString(redirectUrl)
                    parcel.writeString(paymentTransactionId)
                    parcel.writeStringList(interceptUrls)
                }
            }
        }
    }
}
