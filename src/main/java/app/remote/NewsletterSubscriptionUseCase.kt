/*
 * Sends the chosen subscription set through the session's user stub and wraps the call with
 * UnauthorizedRetry, giving a Completable that carries no value.
 */
package app.remote

import app.functional.UnauthorizedRetry
import app.checkout.deps.CheckoutDependencies
import io.reactivex.rxjava3.core.Completable

class NewsletterSubscriptionUseCase(private val remoteRepository: CheckoutDependencies) {

    fun subscribeNewsletter(subscriptions: Set<String>): Completable {
        val accountRepository = remoteRepository.sessionStore
        val newsLetterOptions = accountRepository.userStub.setNewsLetterSubscription(subscriptions)
        return UnauthorizedRetry.retryOnUnauthorized(newsLetterOptions)
    }
}
