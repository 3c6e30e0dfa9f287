/*
 * Payment type name and logo URL, written to a Parcel by hand as two strings in a fixed order.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import app.orders.OrderGroupEntry

data class OrderPaymentType(
    var name: String = "",
    var logoUrl: String = ""
) : Parcelable, OrderGroupEntry {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(logoUrl)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaymentType> = Creator()
    }

    class Creator : Parcelable.Creator<OrderPaymentType> {
        override fun createFromParcel(`in`: Parcel): OrderPaymentType {
            // Reads the two strings in the same order that writeToParcel writes them; a null
            // string here throws at the non-null assertion.
            return OrderPaymentType(
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderPaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
