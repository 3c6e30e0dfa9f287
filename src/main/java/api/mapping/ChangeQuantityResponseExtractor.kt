/*
 * Casts an API response's first result to ChangeQuantityOfBasketEntryResponse. A null or
 * differently typed first result makes the cast throw.
 */
package api.mapping

import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.ChangeQuantityOfBasketEntryResponse

object ChangeQuantityResponseExtractor : (ApiResponse) -> ChangeQuantityOfBasketEntryResponse {
	override fun invoke(response: ApiResponse): ChangeQuantityOfBasketEntryResponse {
		return response.firstResult as ChangeQuantityOfBasketEntryResponse
	}
}
