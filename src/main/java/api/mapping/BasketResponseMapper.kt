/*
 * Builds a BasketResponse from an API response. Its first result is cast to BasketInfo and paired
 * with the time value of the metadata's serverTime.
 */
package api.mapping

import com.zenlebex.models.BasketResponse
import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.BasketInfo

object BasketResponseMapper : (ApiResponse) -> BasketResponse {
	override fun invoke(response: ApiResponse): BasketResponse {
		return BasketResponse(response.firstResult as BasketInfo, response.meta.serverTime.time)
	}
}
