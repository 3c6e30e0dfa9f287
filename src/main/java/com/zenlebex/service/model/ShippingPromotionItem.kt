/*
 * Promotion data whose mutable state starts UNAVAILABLE, with a zero missing amount, empty
 * currency and hints, and PRICE_ASC sorting.
 */
package com.zenlebex.service.model

import java.math.BigDecimal

data class ShippingPromotionItem(
    var state: ShippingPromotionState = ShippingPromotionState.UNAVAILABLE,
    val missingAmount: BigDecimal = BigDecimal.ZERO,
    val currency: String = "",
    val productSetId: String = "",
    val sortBy: String = "PRICE_ASC",
    val legalHints: List<String> = emptyList()
)
