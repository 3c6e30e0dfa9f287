/*
 * Lets an OrderCampaign travel in an Android Parcel using Parceler's IdentityCollection.
 * writeToParcel and CREATOR each start a fresh cache and delegate to write or read, which share
 * one layout: an int id, then name and code only on first sight. Because the cache is passed in,
 * these functions can run inside larger graphs where repeated instances become id-only references.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OrderCampaign$$Parcelable`(
    private val orderCampaign: OrderCampaign
) : Parcelable, ParcelWrapper<OrderCampaign> {

    override fun getParcel(): OrderCampaign {
        return orderCampaign
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(orderCampaign, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`OrderCampaign$$Parcelable`> = object : Parcelable.Creator<`OrderCampaign$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `OrderCampaign$$Parcelable` {
                // A new cache per top-level read mirrors the fresh one writeToParcel uses, so the
                // ids line up.
                val instanceCache = IdentityCollection()
                return `OrderCampaign$$Parcelable`(read(source, instanceCache))
            }

            override fun newArray(size: Int): Array<`OrderCampaign$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            instanceCache: IdentityCollection
        ): OrderCampaign {
            val id = parcel.readInt()
            // A known id means this instance was already decoded in this cache, so no strings
            // follow it.
            if (instanceCache.containsKey(id)) {
                // A reserved entry is still under construction, so resolving it would recurse
                // forever.
                if (instanceCache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return instanceCache.get(id) as OrderCampaign
                }
            } else {
                // Reserve a slot first so that references back to this instance are detected while reading
                val wip = instanceCache.reserve()
                val output = OrderCampaign(
                    parcel.readString(),
                    parcel.readString()
                )
                // The reserved slot and the written id both end up pointing at the finished
                // object.
                instanceCache.put(wip, output)
                instanceCache.put(id, output)
                return output
            }
        }

        @JvmStatic
        fun write(
            orderCampaign: OrderCampaign,
            parcel: Parcel,
            flags: Int,
            instanceCache: IdentityCollection
        ) {
            val id = instanceCache.getKey(orderCampaign)
            // getKey gives -1 for an unseen instance; otherwise only its earlier id is written.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The id from put is written before the strings, matching the order read expects.
                parcel.writeInt(instanceCache.put(orderCampaign))
                parcel.writeString(orderCampaign.name)
                parcel.writeString(orderCampaign.code)
            }
        }
    }
}
