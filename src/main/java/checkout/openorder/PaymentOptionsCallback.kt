/*
 * Hands loaded payment options, together with the order id fixed at construction, to the
 * presenter's view. Nothing happens while no view is attached.
 */
package checkout.openorder

import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.ui.components.checkout.openorder.OpenOrderPresenter

internal class PaymentOptionsCallback(
        private val presenter: OpenOrderPresenter,
        private val orderId: String
) : Function1<PaymentOptions, Unit> {

    override fun invoke(paymentOptions: PaymentOptions) {
        presenter.view?.showPaymentOptions(paymentOptions, orderId)
    }
}
