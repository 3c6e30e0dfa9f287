package api.mapping

import app.functional.retryOnUnauthorizedSingle
import io.reactivex.rxjava3.core.Single as Counter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

object ResponseBodyDecoderD : SingleTransformer<Any, Any> {
	override fun apply(response: Counter<Any>): SingleSource<Any> {
		// Adapts the Counter extension retryOnUnauthorizedSingle into a function object.
		return response.retryOnUnauthorizedSingle()
	}
}
