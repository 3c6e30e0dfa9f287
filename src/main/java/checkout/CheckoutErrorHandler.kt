/*
 * Reacts to any checkout error by showing the payment-aborted state on the presenter's view, if
 * one is attached.
 */
package checkout

import com.zenlebex.ui.components.checkout.CheckoutPresenter

class CheckoutErrorHandler(private val presenter: CheckoutPresenter) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view?.showPaymentAborted()
    }
}
