package api.mapping

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.ChangeQuantityOfBasketEntryResponse

object ChangeQuantityResponseExtractor : (ApiResponse<*>) -> ChangeQuantityOfBasketEntryResponse {
	override fun invoke(response: ApiResponse<*>): ChangeQuantityOfBasketEntryResponse {
		// Fails with a cast exception unless the first result is a
		// ChangeQuantityOfBasketEntryResponse.
		return response.getFirstResult() as ChangeQuantityOfBasketEntryResponse
	}
}
