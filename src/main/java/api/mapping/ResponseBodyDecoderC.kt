package api.mapping

import app.counter.Counter
import app.functional.retryOnUnauthorizedSingle

object ResponseBodyDecoderC : (Counter) -> Any {
	override fun invoke(body: Counter): Any {
		// Adapts the Counter extension retryOnUnauthorizedSingle into a function object.
		return body.retryOnUnauthorizedSingle()
	}
}
