/*
 * Copies an OrderGroupSummary into an Android Parcel and back, using Parceler's InjectionUtil to
 * get and set its fields by name. write and read must handle the fields in the same fixed order:
 * totalAmount, orderNumbers, campaigns, imageUrls, orderNumbersRequirePayment, id, state and
 * creationDate. One IdentityCollection is passed through a whole write or read, including to the
 * nested BigDecimal, Date and OrderCampaign parcelables. It maps each object to an integer id, so
 * an instance that has already been handled is stored once and is later referred to only by that
 * id. writeToParcel and CREATOR each start a fresh cache, so this sharing only reaches across one
 * top-level parcel operation.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java_.math.`BigDecimal$$Parcelable`
import java_.util.`Date$$Parcelable`
import org.parceler.ParcelerRuntimeException
import org.parceler.InjectionUtil
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

/**
 * Holds exactly one summary, which getParcel hands back after createFromParcel has rebuilt it.
 */
class `OrderGroupSummary$$Parcelable`(private val orderGroupSummary: OrderGroupSummary) : Parcelable,
    ParcelWrapper<OrderGroupSummary> {

    override fun getParcel(): OrderGroupSummary = orderGroupSummary

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(orderGroupSummary, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`OrderGroupSummary$$Parcelable`> =
            object : Parcelable.Creator<`OrderGroupSummary$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `OrderGroupSummary$$Parcelable` {
                    return `OrderGroupSummary$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`OrderGroupSummary$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Writes the cache id first and then the fields in the order that read expects, so any
         * change in order here must be made in read as well.
         */
        @JvmStatic
        fun write(
            orderGroupSummary: OrderGroupSummary, parcel: Parcel, flags: Int,
            cache: IdentityCollection
        ) {
            // An instance already written is referenced by its id only
            val id = cache.getKey(orderGroupSummary)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }

            // The summary is registered before its fields are written, so a nested object that
            // points back to it writes only this id and does not recurse without end.
            val orderGroupSummaryId = cache.put(orderGroupSummary)
            parcel.writeInt(orderGroupSummaryId)

            `BigDecimal$$Parcelable`.write(
                InjectionUtil.getField(
                    BigDecimal::class.java,
                    OrderGroupSummary::class.java,
                    orderGroupSummary,
                    "totalAmount"
                ), parcel, flags, cache
            )

            // Each list is written as its size followed by its elements, with -1 for null:
            // ["A","B"] becomes 2, "A", "B", and an empty list becomes just 0.
            val orderNumbers = InjectionUtil.getField(
                List::class.java,
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "orderNumbers"
            )
            if (orderNumbers == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(orderNumbers.size)
                for (orderNumber in orderNumbers) {
                    parcel.writeString(orderNumber as String?)
                }
            }
            val campaigns = InjectionUtil.getField(
                List::class.java,
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "campaigns"
            )
            if (campaigns == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(campaigns.size)
                for (campaign in campaigns) {
                    // Each element is cast to OrderCampaign, so every campaign must be non-null,
                    // and each one shares this cache.
                    `OrderCampaign$$Parcelable`.write(campaign as OrderCampaign, parcel, flags, cache)
                }
            }
            val imageUrls = InjectionUtil.getField(
                List::class.java,
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "imageUrls"
            )
            if (imageUrls == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(imageUrls.size)
                for (imageUrl in imageUrls) {
                    parcel.writeString(imageUrl as String?)
                }
            }
            val orderNumbersRequirePayment = InjectionUtil.getField(
                List::class.java,
                OrderGroupSummary::class.java, orderGroupSummary,
                "orderNumbersRequirePayment"
            )
            if (orderNumbersRequirePayment == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(orderNumbersRequirePayment.size)
                for (orderNumber in orderNumbersRequirePayment) {
                    parcel.writeString(orderNumber as String?)
                }
            }
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    OrderGroupSummary::class.java, orderGroupSummary,
                    "id"
                )
            )
            val state =
                InjectionUtil.getField(
                    OrderState::class.java,
                    OrderGroupSummary::class.java,
                    orderGroupSummary,
                    "state"
                )
            // The state goes out as its enum name, or as a null string when it is absent.
            parcel.writeString(if (state == null) null else state.name)
            `Date$$Parcelable`.write(
                InjectionUtil.getField(
                    Date::class.java,
                    OrderGroupSummary::class.java, orderGroupSummary,
                    "creationDate"
                ), parcel, flags, cache
            )
        }

        /**
         * Reads the leading id. A known id that is still only reserved means the object refers to
         * itself while it is being built, which aborts the read; any other known id returns the
         * instance already built.
         */
        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): OrderGroupSummary {
            val id = parcel.readInt()
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building " +
                                "Parcelable and deseralization cannot continue.  This error is most " +
                                "likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return cache.get(id) as OrderGroupSummary
            }

            // The empty instance is put under the reserved key before any field is read, so nested
            // reads have an object to resolve to.
            val newId = cache.reserve()
            // This relies on the no-argument constructor that the defaults provide; every field is
            // then overwritten by reflection, even the val ones.
            val orderGroupSummary = OrderGroupSummary()
            cache.put(newId, orderGroupSummary)
            var orderNumbers: MutableList<String?>? = null
            InjectionUtil.setField(
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "totalAmount",
                `BigDecimal$$Parcelable`.read(parcel, cache)
            )

            // A negative size marks a null list
            var size = parcel.readInt() // orderNumbers
            if (size < 0) {
                orderNumbers = null
            } else {
                orderNumbers = ArrayList(size)
                for (orderNumbersInc in 0 until size) {
                    orderNumbers.add(parcel.readString())
                }
            }
            InjectionUtil.setField(
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "orderNumbers",
                orderNumbers
            )
            var campaigns: MutableList<OrderCampaign?>? = null
            size = parcel.readInt() // campaigns
            if (size < 0) {
                campaigns = null
            } else {
                campaigns = ArrayList(size)
                for (campaignsInc in 0 until size) {
                    // Nested campaigns are read with the same cache, so campaigns shared within
                    // this parcel come back as one shared instance.
                    campaigns.add(`OrderCampaign$$Parcelable`.read(parcel, cache))
                }
            }
            InjectionUtil.setField(
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "campaigns",
                campaigns
            )
            var imageUrls: MutableList<String?>? = null
            size = parcel.readInt() // imageUrls
            if (size < 0) {
                imageUrls = null
            } else {
                imageUrls = ArrayList(size)
                for (imageUrlsInc in 0 until size) {
                    imageUrls.add(parcel.readString())
                }
            }
            InjectionUtil.setField(
                OrderGroupSummary::class.java,
                orderGroupSummary,
                "imageUrls",
                imageUrls
            )
            var orderNumbersRequirePayment: MutableList<String?>? = null
            size = parcel.readInt() // orderNumbersRequirePayment
            if (size < 0) {
                orderNumbersRequirePayment = null
            } else {
                orderNumbersRequirePayment = ArrayList(size)
                for (orderNumbersRequirePaymentInc in 0 until size) {
                    orderNumbersRequirePayment.add(parcel.readString())
                }
            }
            InjectionUtil.setField(
                OrderGroupSummary::class.java, orderGroupSummary,
                "orderNumbersRequirePayment", orderNumbersRequirePayment
            )
            // The id is read only after the four lists, to match its position in write.
            InjectionUtil.setField(
                OrderGroupSummary::class.java, orderGroupSummary,
                "id",
                parcel.readString()
            )
            val stateName = parcel.readString()
            // A null name gives a null state; any other name must match an OrderState constant, or
            // valueOf throws IllegalArgumentException.
            InjectionUtil.setField(
                OrderGroupSummary::class.java, orderGroupSummary, "state", stateName?.let { OrderState.valueOf(it) }
            )
            InjectionUtil.setField(
                OrderGroupSummary::class.java, orderGroupSummary,
                "creationDate", `Date$$Parcelable`.read(parcel, cache)
            )
            // The finished object is also stored under the id taken from the parcel, so later
            // references to that id return it.
            cache.put(id, orderGroupSummary)
            return orderGroupSummary
        }
    }
}
