/*
 * Two price strings mapped from JSON keys minShopPrice and maxShopPrice, defaulting to empty.
 */
package com.zenlebex.service.model

import com.google.gson.annotations.SerializedName

class Stats {
    @SerializedName("minShopPrice")
    val minShopPrice: String = ""

    @SerializedName("maxShopPrice")
    @JvmField
    val maxShopPrice: String = ""
}
