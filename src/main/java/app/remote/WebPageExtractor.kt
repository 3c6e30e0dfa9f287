/*
 * Returns the response's first result cast to WebPage, which may be null; a non-WebPage result
 * makes the cast throw.
 */
package app.remote

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.WebPage

object WebPageExtractor : (ApiResponse<*>) -> WebPage? {

    override fun invoke(apiResponse: ApiResponse<*>): WebPage? {
        return apiResponse.getFirstResult() as WebPage?
    }
}
