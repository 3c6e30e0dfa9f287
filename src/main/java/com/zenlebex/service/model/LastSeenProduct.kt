/*
 * Read-only record of one viewed product's ids, texts and prices, all held as strings. Every field
 * has a default, so it builds without arguments, and only position can change.
 */
package com.zenlebex.service.model

data class LastSeenProduct(
        val productId: String = "",
        val globalProductId: String = "",
        val brand: String = "",
        val name: String = "",
        val favorite: Boolean = false,
        val currentShopPrice: String = "",
        val formattedCurrentShopPrice: String = "",
        val formattedBasePrice: String = "",
        val imageUrl: String = "",
        val retailPrice: String = "",
        val state: String = "",
        var position: Int = 0
)
