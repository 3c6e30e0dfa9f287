package api.mapping

import app.functional.retryOnUnauthorizedSingle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

object ResponseBodyDecoderF : SingleTransformer<Any, Any> {
	override fun apply(response: Single<Any>): SingleSource<Any> {
		// Adapts the Single extension retryOnUnauthorizedSingle into a function object.
		return response.retryOnUnauthorizedSingle()
	}
}
