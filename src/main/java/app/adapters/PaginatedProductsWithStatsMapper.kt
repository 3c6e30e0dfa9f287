/*
 * Builds a PaginatedResponse from the meta page, the results and the meta stats of one API
 * response. Destructuring reads results first and meta second.
 */
package app.adapters

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.ApiResponse

object PaginatedProductsWithStatsMapper : (ApiResponse<*>) -> Any {
    override fun invoke(apiResponse: ApiResponse<*>): Any {
        val (results, meta) = apiResponse
        return PaginatedResponse(
            meta.page,
            results,
            meta.stats
        )
    }
}
