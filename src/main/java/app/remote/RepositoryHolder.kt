package app.remote

import app.checkout.deps.CheckoutDependencies
import app.functional.UnauthorizedRetry
import io.reactivex.rxjava3.core.Completable

/**
 * Keeps the checkout dependencies for the check whether the stored login is still accepted.
 */
class RepositoryHolder(private val remoteRepository: CheckoutDependencies) {

    fun checkUserAuthentication(csrfToken: String): Completable =
        UnauthorizedRetry.retryOnUnauthorized(remoteRepository.sessionStore.userStub.checkUserAuthentication(csrfToken))
}
