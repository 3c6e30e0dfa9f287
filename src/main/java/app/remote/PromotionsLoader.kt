package app.remote

import api.mapping.MessageFilter
import app.checkout.deps.CheckoutDependencies
import app.functional.retryOnUnauthorizedSingle
import io.reactivex.Single
import usecase.Event2

class PromotionsLoader(private val remoteRepository: CheckoutDependencies) : Event2() {

    fun loadPromotions(isLoggedIn: Boolean): Single<*> {
        // Logged-in users use the user stub with retry on unauthorized; guests use the guest stub
        // without retry.
        return if (isLoggedIn) {
            val promotions = remoteRepository.sessionStore.userStub.getPromotions()
            promotions.retryOnUnauthorizedSingle().map(MessageFilter())
        } else {
            val promotions = remoteRepository.api.guestStub.getPromotions()
            promotions.map(MessageFilter())
        }
    }

}
