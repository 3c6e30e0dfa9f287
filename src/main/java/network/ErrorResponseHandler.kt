package network

import app.functional.ApiErrorConverter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Error fallback for a request: HTTP 400 becomes an ApiErrorException with the localised messages,
 * any other error passes unchanged.
 */
object ErrorResponseHandler : Function<Throwable, Single<Nothing>> {
    override fun apply(error: Throwable): Single<Nothing> = Single.error(ApiErrorConverter.toApiError(error))
}
