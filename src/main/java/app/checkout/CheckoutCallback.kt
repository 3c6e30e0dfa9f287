/*
 * Forwards a successful checkout to the presenter's bindCheckout; when a Throwable arrives, the
 * result is dropped.
 */
package app.checkout

import com.zenlebex.service.model.Checkout
import com.zenlebex.ui.components.checkout.cart.CartPresenter

class CheckoutCallback(private val presenter: CartPresenter) : (Checkout?, Throwable?) -> Unit {

    override fun invoke(checkout: Checkout?, t: Throwable?) {
        if (t == null) {
            presenter.bindCheckout(checkout!!)
        }
    }
}
