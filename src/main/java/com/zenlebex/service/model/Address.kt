/*
 * Holds one delivery address, either a street address or a Packstation, and renders it as display
 * strings or a multi-line block. It moves between Android components through Parcel. writeToParcel
 * and the nested Creator must handle the fields in the same order and with the same types. Any
 * added field needs matching changes in both places.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import app.orders.OrderGroupEntry

data class Address(
    var id: String = "",
    var addressType: Type = Type.POSTALADDRESS,
    var city: String = "",
    var postalCode: String = "",
    var familyName: String = "",
    var givenName: String = "",
    var country: Country = Country.DE,
    var street: String? = "",
    var houseNo: String = "",
    var additionalInfo: String = "",
    var phoneNo: String = "",
    var packstationNo: String = "",
    var postNo: String = "",
    var addressKind: String = "",
    var isLastGroupMember: Boolean = false
) : Parcelable, OrderGroupEntry {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(source: Parcel): Address {
            // Reads values in exactly the order writeToParcel writes them. Each `!!` throws if
            // that value arrives null. Street is the only value read without one, because
            // writeToParcel may write it as null. valueOf throws for an enum name this build does
            // not define.
            return Address(
                source.readString()!!,
                Type.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                Country.valueOf(source.readString()!!),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    @Suppress("unused")
    enum class Type {
        POSTALADDRESS,
        PACKSTATION
    }

    @Suppress("unused")
    enum class Country {
        DE,
        AT
    }

    val fullName: String
        get() = givenName + " " + familyName

    val packStation: String
        get() = "Packstation " + packstationNo

    val postalCodeAndCity: String
        get() = "$postalCode $city"

    /**
     * Unlike toFormattedAddress, this always adds the space, so an empty houseNo leaves a trailing
     * space, as in "Ring ".
     */
    val streetAndNumber: String
        get() = "${street.orEmpty()} $houseNo"

    /**
     * Only the id decides this. The default constructor leaves it empty, so a default Address
     * counts as new.
     */
    val isNew: Boolean
        get() = id.isEmpty()

    /**
     * The block has a name line, a type-specific part, a postal code and city line, and an
     * optional phone line. For a postal address with an empty houseNo and empty additionalInfo,
     * the middle part is just the street, with no trailing space.
     */
    fun toFormattedAddress() = StringBuilder().apply {
        append(givenName)
        append(' ')
        append(familyName)
        append('\n')

        when (addressType) {
            Type.POSTALADDRESS -> {
                if (additionalInfo.isNotEmpty()) {
                    append(additionalInfo)
                    append('\n')
                }
                append(street.orEmpty())
                append(if (houseNo.isEmpty()) "" else " $houseNo")
            }
            Type.PACKSTATION -> {
                // In the Packstation case the postNo comes first, then the station number on its
                // own line. Street, houseNo and additionalInfo are ignored.
                append(postNo)
                append("\nPackstation ")
                append(packstationNo)
            }
        }

        append('\n')
        append(postalCode)
        append(' ')
        append(city)

        if (phoneNo.isNotEmpty()) {
            append("\nTel. ")
            append(phoneNo)
        }
    }.toString()

    val addressId: String
        get() = id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(addressType.name)
        dest.writeString(city)
        dest.writeString(postalCode)
        dest.writeString(familyName)
        dest.writeString(givenName)
        dest.writeString(country.name)
        // Street is the only nullable property, and writeString accepts null.
        dest.writeString(street)
        dest.writeString(houseNo)
        dest.writeString(additionalInfo)
        dest.writeString(phoneNo)
        dest.writeString(packstationNo)
        dest.writeString(postNo)
        dest.writeString(addressKind)
        // The Boolean travels as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        dest.writeInt((if (isLastGroupMember) 1 else 0))
    }

}
