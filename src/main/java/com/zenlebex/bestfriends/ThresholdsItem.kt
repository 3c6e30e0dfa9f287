package com.zenlebex.bestfriends

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Holds four integer thresholds. Gson maps the JSON keys "0" to "3" onto zero through three, since
 * those keys cannot be Kotlin property names.
 */
@Parcel
data class ThresholdsItem(
    @SerializedName("0")
    var zero: Int = 0,
    @SerializedName("1")
    var one: Int = 0,
    @SerializedName("2")
    var two: Int = 0,
    @SerializedName("3")
    var three: Int = 0
)
