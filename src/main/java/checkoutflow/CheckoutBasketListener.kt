package checkoutflow

import app.rx.functions.BasketManagerListener
import com.zenlebex.ui.components.checkout.CheckoutPresenter

/**
 * Registered with the basket manager while the cart is shown: a basket cleared meanwhile (it
 * expired) sends the checkout back to its start.
 */
class CheckoutBasketListener(private val presenter: CheckoutPresenter) : BasketManagerListener {

    override fun onCleared() {
        presenter.view?.returnToStart()
    }
}
