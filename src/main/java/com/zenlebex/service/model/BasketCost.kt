/*
 * Holds basket cost amounts in one Currency and finds the shipping cost for a given entry group.
 */
package com.zenlebex.service.model

import formatting.CurrencyFormatter
import java.math.BigDecimal
import java.util.Currency

class BasketCost(
    val totalCosts: BigDecimal = BigDecimal.ZERO,
    val subTotalCosts: BigDecimal = BigDecimal.ZERO,
    val savings: BigDecimal = BigDecimal.ZERO,
    val voucherDiscount: BigDecimal = BigDecimal.ZERO,
    val totalShippingCosts: BigDecimal = BigDecimal.ZERO,
    val currency: Currency = CurrencyFormatter.defaultCurrency(),
    val shippingCosts: ShippingCosts? = null
) {

    /**
     * Returns the first non-null entry whose entryGroupId matches, ignoring case. If
     * shippingCosts, its list or a match is missing, it returns an empty SubShippingCost for that
     * id rather than null.
     */
    fun getSubShippingCosts(entryGroupId: String): SubShippingCost {
        return shippingCosts?.let { shipping ->
            shipping.subShippingCosts?.let {
                it.firstOrNull { it != null && it.entryGroupId.equals(entryGroupId, ignoreCase = true) }
            }
        } ?: SubShippingCost.getEmptySubShippingCost(entryGroupId)
    }

    /**
     * The comparison is strict, so zero or negative savings both give false.
     */
    fun hasSavings() = savings > BigDecimal.ZERO
    fun totalAmount(): String = CurrencyFormatter.format(totalCosts, currency)
}
