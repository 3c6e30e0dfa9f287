/*
 * Mutable shipping country, costs and currency, with a derived country label and formatted costs.
 */
package com.zenlebex.service.model

import com.zenlebex.R
import formatting.defaultCurrency
import formatting.format
import java.math.BigDecimal
import java.util.Currency

class ShippingTarget {
    var country: Address.Country = Address.Country.DE
    var defaultCosts = BigDecimal.ZERO
    var costs = defaultCosts
    var currency: Currency = defaultCurrency()

    /**
     * Uses BigDecimal equals, so scale counts: 5.0 against 5.00 reports non-standard.
     */
    fun isStandardShippingCost() = defaultCosts == costs

    /**
     * Any country other than AT yields the Germany string.
     */
    val countryStringRes: Int
        get() = if (country == Address.Country.AT) R.string.country_austria else R.string.country_germany

    val formattedCosts: String
        get() = format(costs)
}
