package api.mapping

import com.zenlebex.models.OrderGroupsResponse
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.RawOrderGroup

object OrderGroupsResponseMapper : (ApiResponse<RawOrderGroup>) -> OrderGroupsResponse {
	override fun invoke(response: ApiResponse<RawOrderGroup>): OrderGroupsResponse {
		// Pairs the uncast result with the page taken from meta.
		return OrderGroupsResponse(response.result, response.meta.page)
	}
}
