package api.mapping

import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.PaymentResult

internal object PaymentResultExtractor : (ApiResponse) -> PaymentResult {
	override fun invoke(response: ApiResponse): PaymentResult {
		// Casts an API response's first result to PaymentResult, and throws if that result is null
		// or of another type.
		return response.firstResult as PaymentResult
	}
}
