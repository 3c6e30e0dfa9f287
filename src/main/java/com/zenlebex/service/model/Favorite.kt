/*
 * Immutable product record that keeps every price as a string, in raw and formatted forms, with
 * creationDate defaulting to the moment of construction.
 */
package com.zenlebex.service.model

import java.util.Date

data class Favorite(
    val productId: String = "",
    val brand: String = "",
    val name: String = "",
    val creationDate: Date = Date(),
    val currentShopPrice: String = "",
    val formattedCurrentShopPrice: String = "",
    val formattedBasePrice: String = "",
    val globalProductId: String = "",
    val historicShopPrice: String = "",
    val formattedHistoricShopPrice: String = "",
    val imageUrl: String = "",
    val retailPrice: String = "",
    val state: String = "",
)
