package api.mapping

import app.counter.Counter
import app.functional.retryOnUnauthorizedSingle

object ResponseBodyDecoderF : (Counter) -> Any {
	override fun invoke(response: Counter): Any {
		// Adapts the Counter extension retryOnUnauthorizedSingle into a function object.
		return response.retryOnUnauthorizedSingle()
	}
}
