/*
 * Loads promotions and emits the first result of the response. Logged-in users go through the
 * session's user stub with retry on unauthorized errors; others use the public api stub with no
 * retry. The element type is left open as Single<*>.
 */
package app.remote

import app.checkout.deps.CheckoutDependencies
import app.functional.retryOnUnauthorizedSingle
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.ViewModel

class PromotionsLoader(private val remoteRepository: CheckoutDependencies) : ViewModel() {

    fun loadPromotions(isLoggedIn: Boolean): Single<*> {
        return if (isLoggedIn) {
            val promotions = remoteRepository.sessionStore.userStub.getPromotions()
            promotions.retryOnUnauthorizedSingle().map { it.getFirstResult() }
        } else {
            val promotions = remoteRepository.api.apiStub.getPromotions()
            promotions.map { it.getFirstResult() }
        }
    }

}
