/*
 * Lets a ReturnsRequestResult travel through an Android Parcel by wrapping it. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read. write
 * puts an integer id first. Only the first time an instance is met in that cache does it add the
 * four fields, in the order rma, returnLabel, returnSlip, qrCode, and read must consume them in
 * that same order. Because the cache maps ids to instances, writing one object twice in a pass
 * stores its fields once, and reading gives back the same reference both times.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `ReturnsRequestResult$$Parcelable`(
    private val returnsRequestResult: ReturnsRequestResult
) : Parcelable,
    ParcelWrapper<ReturnsRequestResult> {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(
            returnsRequestResult, dest, flags, IdentityCollection()
        )
    }

    override fun getParcel(): ReturnsRequestResult {
        return returnsRequestResult
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ReturnsRequestResult$$Parcelable`> = object :
            Parcelable.Creator<`ReturnsRequestResult$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `ReturnsRequestResult$$Parcelable` {
                return `ReturnsRequestResult$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ReturnsRequestResult$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): ReturnsRequestResult {
            val id = parcel.readInt()
            var instance: ReturnsRequestResult

            // An id already in the cache was read earlier in this pass, unless it is only
            // reserved, which means its instance is still being built.
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or " +
                                "@ParcelFactory."
                    )
                }

                instance = cache.get(id) as ReturnsRequestResult

                return instance
            } else {
                val nextId = cache.reserve()
                // The first three strings must be non-null or the !! throws; qrCode may be null.
                instance = ReturnsRequestResult(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
                cache.put(nextId, instance)
            }

            // The instance is stored under both the reserved slot and the id taken from the
            // parcel, so later reads of either key return it.
            cache.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(
            `_ReturnsRequestResult`: ReturnsRequestResult,
            parcel: Parcel,
            flags: Int,
            cache: IdentityCollection
        ) {
            var existingId = cache.getKey(`_ReturnsRequestResult`)

            // -1 means the instance has not been written yet
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // The new id is written ahead of the fields so read sees it first and can choose
                // between a cache hit and a full decode.
                val nextId = cache.put(`_ReturnsRequestResult`)
                parcel.writeInt(nextId)
                // Fields are fetched by name through InjectionUtil, so these strings must match
                // ReturnsRequestResult's property names.
                parcel.writeString(
                    InjectionUtil.getField(
                        Any::class.java,
                        ReturnsRequestResult::class.java,
                        `_ReturnsRequestResult`,
                        "rma"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        Any::class.java,
                        ReturnsRequestResult::class.java,
                        `_ReturnsRequestResult`,
                        "returnLabel"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        Any::class.java,
                        ReturnsRequestResult::class.java,
                        `_ReturnsRequestResult`,
                        "returnSlip"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        Any::class.java,
                        ReturnsRequestResult::class.java,
                        `_ReturnsRequestResult`,
                        "qrCode"
                    ) as String?
                )
            }
        }
    }
}
