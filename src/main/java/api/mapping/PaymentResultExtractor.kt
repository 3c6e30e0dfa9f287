package api.mapping

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.PaymentResult

internal object PaymentResultExtractor : (ApiResponse<*>) -> PaymentResult {
	override fun invoke(response: ApiResponse<*>): PaymentResult {
		// Fails with a cast exception unless the first result is a PaymentResult.
		return response.getFirstResult() as PaymentResult
	}
}
