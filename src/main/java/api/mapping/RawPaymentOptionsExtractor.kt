package api.mapping

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.RawPaymentOptions

object RawPaymentOptionsExtractor : (ApiResponse<*>) -> RawPaymentOptions {
	override fun invoke(response: ApiResponse<*>): RawPaymentOptions {
		// Fails with a cast exception unless the first result is RawPaymentOptions.
		return response.getFirstResult() as RawPaymentOptions
	}
}
