/*
 * Builds a ProductSetWithServerTime from the first result of an API response. It copies every
 * product set field and adds the server time taken from the response meta.
 */
package app.adapters

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.ProductSet
import com.zenlebex.service.model.ProductSetWithServerTime

object FirstProductSetWithServerTime : (ApiResponse<*>) -> ProductSetWithServerTime {
    override fun invoke(apiResponse: ApiResponse<*>): ProductSetWithServerTime {
        // Destructuring assigns components one to eight by position, so their order must match
        // ProductSet's property order. The cast throws ClassCastException when the first result is
        // not a ProductSet.
        val (id, filterOptionsId, features, imageUrlTemplate, name, headline, startDate, endDate) =
            apiResponse.getFirstResult() as ProductSet
        return ProductSetWithServerTime(
            id = id,
            filterOptionsId = filterOptionsId,
            features = features,
            imageUrlTemplate = imageUrlTemplate,
            name = name,
            headline = headline,
            startDate = startDate,
            endDate = endDate,
            serverTime = apiResponse.meta.serverTime
        )
    }
}
