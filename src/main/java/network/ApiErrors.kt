package network

import app.functional.ApiErrorConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Turns an HTTP 400 from the shop API into an ApiErrorException with the localised messages; any
 * other error passes unchanged.
 */
fun <T : Any> Single<T>.mapApiErrors(): Single<T> =
    onErrorResumeNext { Single.error(ApiErrorConverter.toApiError(it)) }

fun Completable.mapApiErrors(): Completable =
    onErrorResumeNext { Completable.error(ApiErrorConverter.toApiError(it)) }

fun Completable.mapCompletableErrors(): Completable = mapApiErrors()
