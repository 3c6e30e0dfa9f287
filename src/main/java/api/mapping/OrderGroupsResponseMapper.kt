package api.mapping

import com.zenlebex.models.OrderGroupsResponse
import com.zenlebex.service.model.ApiResponse

object OrderGroupsResponseMapper : (ApiResponse<*>) -> OrderGroupsResponse {
	override fun invoke(response: ApiResponse<*>): OrderGroupsResponse {
		// Pairs the uncast result with the page taken from meta.
		return OrderGroupsResponse(response.result, response.meta.page)
	}
}
