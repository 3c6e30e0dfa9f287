package api.mapping

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.CheckoutResult

object CheckoutResultExtractor: (ApiResponse<*>) -> CheckoutResult {
	override fun invoke(response: ApiResponse<*>): CheckoutResult {
		// Fails with a cast exception unless the first result is a CheckoutResult.
		return response.getFirstResult() as CheckoutResult
	}
}
