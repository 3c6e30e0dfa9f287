/*
 * Sends the checkout view back to its start on any failure; nothing happens while no view is
 * attached.
 */
package checkout

import com.zenlebex.ui.components.checkout.CheckoutPresenter

class CheckoutFailureHandler(private val presenter: CheckoutPresenter) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view?.returnToStart()
    }
}
