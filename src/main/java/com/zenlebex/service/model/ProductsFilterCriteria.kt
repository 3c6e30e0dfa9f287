/*
 * Holds the options for requesting a product list; every parameter has a default, so the
 * no-argument constructor that parcel reading uses exists.
 */
package com.zenlebex.service.model

import org.parceler.Parcel

@Parcel
data class ProductsFilterCriteria (
    val productSetId: String = "",
    val title: String? = null,
    var facets : MutableList<String>? = null,
    val customSorting: String = "",
    val searchQuery: String? = null,
    @ProductsRefererContext
    val productsRefererContext: Int = ProductsRefererContext.CAMPAIGNS,
    val minAmount: Int = 0,
    val maxAmount: Int? = null
) {
}
