/*
 * Retries RxJava sources that fail with HTTP 401 after refreshing the auth token, and adds an
 * extension for Single. Both entry points share one predicate. It refreshes the token
 * synchronously and then tells retry to subscribe again.
 */
package app.functional

import com.zenlebex.core.B4FApp
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import retrofit2.HttpException

fun <T : Any> Single<T>.retryOnUnauthorizedSingle(): Single<T> = UnauthorizedRetry.retryOnUnauthorizedSingle(this)

object UnauthorizedRetry {

    fun retryOnUnauthorized(source: Completable): Completable =
        source.retry(unauthorizedPredicate)

    fun <T : Any> retryOnUnauthorizedSingle(source: Single<T>): Single<T> =
        source.retry(unauthorizedPredicate)

    private val unauthorizedPredicate: (Int, Throwable) -> Boolean = UnauthorizedRetryPredicate

    private object UnauthorizedRetryPredicate : (Int, Throwable) -> Boolean {
        override fun invoke(previousFailures: Int, error: Throwable): Boolean {
            // RxJava counts failures from 1, so this allows one refresh and retry. A second 401 is
            // passed on to the subscriber.
            return if (previousFailures < 2 &&
                error is HttpException &&
                error.code() == HTTP_UNAUTHORIZED
            ) {
                val tokenStore = B4FApp.instance.serviceContainer.tokenStore.get()
                // Locking on the token store makes concurrent refreshes run one after another.
                // blockingGet holds the calling thread until the refresh finishes.
                synchronized(tokenStore) {
                    tokenStore.authProvider.refreshToken().blockingGet()
                }
                true
            } else {
                false
            }
        }
    }
}
