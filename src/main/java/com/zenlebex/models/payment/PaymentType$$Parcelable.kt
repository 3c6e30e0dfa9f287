/*
 * Parcels a PaymentType as an identity int followed by its id and logoUrl strings. The companion's
 * read and write take a caller's IdentityCollection, so AddPaymentOption's wrapper can nest them
 * in its own stream, while writeToParcel and CREATOR each start with an empty cache. A repeated
 * instance within one cache is written and read as its id only.
 */
package com.zenlebex.models.payment

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PaymentType$$Parcelable`(private val paymentType: PaymentType) : Parcelable, ParcelWrapper<PaymentType> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
            = write(paymentType, dest, flags, IdentityCollection())

    override fun getParcel() = paymentType

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<`PaymentType$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                    `PaymentType$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`PaymentType$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(source: Parcel, cache: IdentityCollection): PaymentType {
            val id = source.readInt()
            if (cache.containsKey(id)) {
                // Reached only when an enclosing read has reserved this id and not yet stored its
                // object.
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                            "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(id) as PaymentType
                }
            } else {
                val entity: PaymentType
                // The slot is reserved before construction, as in the other wrappers; with only
                // two plain strings to read, nothing nested here can reach it.
                val reservation = cache.reserve()
                // id and logoUrl are read in the order write() emits them.
                entity = PaymentType(source.readString()!!, source.readString()!!)
                cache.put(reservation, entity)
                cache.put(id, entity)
                return entity
            }
        }

        @JvmStatic
        fun write(entity: PaymentType, dest: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey returns -1 for an instance not yet in this cache; otherwise only the existing
            // id is written.
            val existingId = cache.getKey(entity)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // read() consumes this int and both strings. Enclosing readers such as
                // AddPaymentOption rely on this to stay aligned on the following fields.
                dest.writeInt(cache.put(entity))
                dest.writeString(entity.id)
                dest.writeString(entity.logoUrl)
            }
        }
    }
}
