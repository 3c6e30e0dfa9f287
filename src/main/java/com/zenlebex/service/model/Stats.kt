package com.zenlebex.service.model

import com.google.gson.annotations.SerializedName as b_2

class Stats {
    @b_2("minShopPrice")
    val minShopPrice: String = ""

    /**
     * Only maxShopPrice is a JVM field. minShopPrice keeps a getter.
     */
    @b_2("maxShopPrice")
    @JvmField
    val maxShopPrice: String = ""
}
