package com.zenlebex.service.model

import androidx.annotation.IntDef

/**
 * The entry point from which a product list was requested.
 * @see ProductsFilterCriteria.productsRefererContext
 */

@Retention(AnnotationRetention.RUNTIME)
@IntDef(ProductsRefererContext.Companion.CAMPAIGNS,
    ProductsRefererContext.Companion.SEARCH,
    ProductsRefererContext.Companion.BRAND_RECOMMENDATIONS)
/**
 * The values travel as raw ints in ProductsFilterCriteria's parcel, so renumbering a constant
 * changes what readers decode.
 */
annotation class ProductsRefererContext {
    companion object {
        const val CAMPAIGNS = 0
        const val SEARCH = 1
        const val BRAND_RECOMMENDATIONS = 2
    }
}
