/*
 * Wraps the results of an API response and the page from its meta in a PaginatedResponse.
 * Destructuring takes results first and meta second.
 */
package app.adapters

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.ApiResponse

object PaginatedProductsMapper : (ApiResponse<*>) -> Any {
    override fun invoke(response: ApiResponse<*>): Any {
        val (results, meta) = response
        return PaginatedResponse(
            meta.page,
            results
        )
    }
}
