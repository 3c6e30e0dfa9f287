package api.mapping

import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.CheckoutResult

object CheckoutResultExtractor: (ApiResponse) -> CheckoutResult {
	override fun invoke(response: ApiResponse): CheckoutResult {
		// Fails with a cast exception unless the first result is a CheckoutResult.
		return response.firstResult as CheckoutResult
	}
}
