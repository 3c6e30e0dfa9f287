/*
 * Parcels a PaymentOption with the same identity-cache scheme as the other wrappers, but after the
 * id int it writes only preselected, hint and available. read() rebuilds the object through the
 * no-argument constructor, so id, type, label, description and disabled come back as their
 * defaults.
 */
package com.zenlebex.models.payment

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PaymentOption$$Parcelable`(
    private val paymentOption: PaymentOption
) : Parcelable, ParcelWrapper<PaymentOption> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
        = write(paymentOption, dest, flags, IdentityCollection())

    override fun getParcel() = paymentOption

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<`PaymentOption$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `PaymentOption$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`PaymentOption$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(source: Parcel, cache: IdentityCollection): PaymentOption {
            val id = source.readInt()
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(id) as PaymentOption
                }
            } else {
                val entity: PaymentOption
                val reservation = cache.reserve()
                // The empty instance goes into the reserved slot before any field is read, because
                // the no-argument constructor lets the object exist first.
                entity = PaymentOption()
                cache.put(reservation, entity)
                // Booleans travel as ints: true is written as 1, and only 1 reads back as true, so
                // 0 or any other value reads as false.
                entity.preselected = source.readInt() == 1
                entity.hint = source.readString()!!
                entity.available = source.readInt() == 1
                cache.put(id, entity)
                return entity
            }
        }

        @JvmStatic
        fun write(entity: PaymentOption, dest: Parcel, flags: Int, cache: IdentityCollection) {
            // An entity already in this cache is written as its id alone, with none of the three
            // fields.
            val existingId = cache.getKey(entity)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val mapId = cache.put(entity)
                dest.writeInt(mapId)
                dest.writeInt(if (entity.preselected) 1 else 0)
                dest.writeString(entity.hint)
                dest.writeInt(if (entity.available) 1 else 0)
            }
        }
    }

}
