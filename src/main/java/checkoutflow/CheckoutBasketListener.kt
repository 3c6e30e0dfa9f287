package checkoutflow

import app.rx.functions.BasketChangeListener
import com.zenlebex.ui.components.checkout.CheckoutPresenter

/**
 * Registered with the basket manager while the cart is shown: a basket cleared meanwhile (it
 * expired) sends the checkout back to its start.
 */
class CheckoutBasketListener(private val presenter: CheckoutPresenter) : BasketChangeListener {

    override fun onCleared() {
        presenter.getView()?.returnToStart()
    }
}
