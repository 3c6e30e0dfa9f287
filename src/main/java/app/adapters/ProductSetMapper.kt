/*
 * Turns the product sets stored under one key of an API response's first result into
 * ProductSetWithServerTime objects. Each one is stamped with that response's server time. The key
 * is fixed for each mapper instance, so one mapper reads one entry of the result map.
 */
package app.adapters

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.ProductSet
import com.zenlebex.service.model.ProductSetWithServerTime

/**
 * With key "top" and two sets stored under "top", invoke returns two items that share one
 * serverTime.
 */
class ProductSetMapper(private val key: String) : (ApiResponse<*>) -> List<ProductSetWithServerTime> {
    /**
     * The first result must be a Map, and the value under key must be a List of ProductSet; any
     * other shape fails with ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): List<ProductSetWithServerTime> {
        // Read once before mapping, so every item produced carries the same server time.
        val serverTime = apiResponse.meta.serverTime
        // The first result maps keys to product set lists; a missing key yields an empty list
        return (apiResponse.getFirstResult() as Map<*, *>)[key]
            .let { productSets ->
                if (productSets != null) {
                    (productSets as List<ProductSet>).map { productSet ->
                        ProductSetWithServerTime(
                            id = productSet.id,
                            filterOptionsId = productSet.filterOptionsId,
                            features = productSet.features,
                            imageUrlTemplate = productSet.imageUrlTemplate,
                            name = productSet.name,
                            headline = productSet.headline,
                            startDate = productSet.startDate,
                            endDate = productSet.endDate,
                            serverTime = serverTime
                        )
                    }
                } else listOf()
            }
    }
}
