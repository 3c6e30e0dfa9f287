/*
 * Takes an API response's first result and casts it to AddProductVariantToBasketResponse. The cast
 * throws if that result is null or of another type.
 */
package api.mapping

import com.zenlebex.service.model.AddProductVariantToBasketResponse
import api.mapping.AnyApiResponse as ApiResponse

object AddProductVariantExtractor: (ApiResponse) -> AddProductVariantToBasketResponse {
	override fun invoke(response: ApiResponse): AddProductVariantToBasketResponse {
		return response.firstResult as AddProductVariantToBasketResponse
	}
}
