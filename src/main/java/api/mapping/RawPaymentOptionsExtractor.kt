package api.mapping

import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.RawPaymentOptions

object RawPaymentOptionsExtractor : (ApiResponse) -> RawPaymentOptions {
	override fun invoke(response: ApiResponse): RawPaymentOptions {
		// Casts an API response's first result to RawPaymentOptions, and throws if that result is
		// null or of another type.
		return response.firstResult as RawPaymentOptions
	}
}
