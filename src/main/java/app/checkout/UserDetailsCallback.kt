/*
 * When the user has no newsletter subscriptions, asks the presenter's view to run
 * onPaymentCancelled, which reveals the newsletter opt-in card.
 */
package app.checkout

import com.zenlebex.service.model.UserDetails
import com.zenlebex.ui.components.checkout.cart.CartPresenter

class UserDetailsCallback(private val presenter: CartPresenter) : (UserDetails) -> Unit {

    override fun invoke(it: UserDetails) {
        if (it.newsletterSubscriptions.isEmpty()) {
            presenter.view?.onPaymentCancelled()
        }
    }
}
