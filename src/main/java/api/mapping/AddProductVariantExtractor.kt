package api.mapping

import com.zenlebex.service.model.AddProductVariantToBasketResponse
import com.zenlebex.service.model.ApiResponse

object AddProductVariantExtractor: (ApiResponse<*>) -> AddProductVariantToBasketResponse {
	override fun invoke(response: ApiResponse<*>): AddProductVariantToBasketResponse {
		// Fails with a cast exception unless the first result is an
		// AddProductVariantToBasketResponse.
		return response.getFirstResult() as AddProductVariantToBasketResponse
	}
}
