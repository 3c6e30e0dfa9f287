/*
 * Handles a loaded checkout: it hides the loading indicator, stores the checkout on the presenter,
 * then passes it to handleCheckoutLoaded, so presenter.checkOut already holds it when that call
 * runs.
 */
package checkout

import com.zenlebex.service.model.Checkout
import com.zenlebex.ui.components.checkout.CheckoutPresenter

class CheckoutLoadedHandler(private val presenter: CheckoutPresenter) : Function1<Checkout, Unit> {
    override fun invoke(checkout: Checkout) {
        presenter.view?.hideLoading()
        presenter.checkOut = checkout
        presenter.handleCheckoutLoaded(checkout)
    }
}
