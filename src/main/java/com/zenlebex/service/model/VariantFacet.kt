/*
 * Holds one facet of a product variant as three strings and lets Android pass it between
 * components through a Parcel.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable

data class VariantFacet(val facetGroupName: String,
                        val facetName: String,
                        val facetValue: String) : Parcelable {

    /**
     * Writes the strings in a fixed order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.facetGroupName)
        dest.writeString(this.facetName)
        dest.writeString(this.facetValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VariantFacet> = object : Parcelable.Creator<VariantFacet> {
            override fun createFromParcel(source: Parcel): VariantFacet {
                // Each readString result is asserted non-null, so a parcel holding a null string
                // throws here.
                return VariantFacet(
                    facetGroupName = source.readString()!!,
                    facetName = source.readString()!!,
                    facetValue = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VariantFacet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
