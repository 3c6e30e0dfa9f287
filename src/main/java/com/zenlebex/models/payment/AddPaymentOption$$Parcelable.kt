/*
 * Makes AddPaymentOption an Android Parcelable: writeToParcel and CREATOR each start a fresh
 * IdentityCollection and delegate to the companion's write and read, which enclosing wrappers can
 * call with a shared cache. The stream is an identity int, then the nested PaymentType through its
 * own wrapper, then five strings in constructor order, and read must consume exactly what write
 * emits.
 */
package com.zenlebex.models.payment

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AddPaymentOption$$Parcelable`(
    private val addPaymentOption: AddPaymentOption
) : Parcelable, ParcelWrapper<AddPaymentOption> {

    override fun describeContents() = 0

    /**
     * Every top-level write passes a new IdentityCollection, and CREATOR's read does the same.
     */
    override fun writeToParcel(dest: Parcel, flags: Int)
        = write(addPaymentOption, dest, flags, IdentityCollection())

    override fun getParcel() = addPaymentOption

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<`AddPaymentOption$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `AddPaymentOption$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`AddPaymentOption$$Parcelable`>(size)
        }

        /**
         * Returns the cached instance for a known id, so an object written twice into one cache
         * comes back as one shared instance.
         */
        @JvmStatic
        fun read(source: Parcel, cache: IdentityCollection): AddPaymentOption {
            // When cache.containsKey(id) holds, no fields follow this int and none are read.
            val id = source.readInt()
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    // A reserved id belongs to an object still being built further up the stack,
                    // and a constructor cannot receive it half-finished, so reading stops.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(id) as AddPaymentOption
                }
            } else {
                var entity: AddPaymentOption
                // Reserve a slot before reading nested objects so instance loops can be detected
                val reservation = cache.reserve()
                entity = AddPaymentOption(
                    `PaymentType$$Parcelable`.read(source, cache),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!
                )
                // Fills the reserved slot and records the entity under the parcel's id, so later
                // references to that id return it.
                cache.put(reservation, entity)
                cache.put(id, entity)
                return entity
            }
        }

        @JvmStatic
        fun write(entity: AddPaymentOption, dest: Parcel, flags: Int, cache: IdentityCollection) {
            val existingId = cache.getKey(entity)
            // getKey gives -1 for an unseen entity; an entity already in the cache is written as
            // its id only.
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val mapId = cache.put(entity)
                dest.writeInt(mapId)
                `PaymentType$$Parcelable`.write(entity.type, dest, flags, cache)
                dest.writeString(entity.label)
                dest.writeString(entity.description)
                dest.writeString(entity.actionUrl)
                dest.writeString(entity.interceptUrl)
                dest.writeString(entity.hint)
            }
        }
    }

}
