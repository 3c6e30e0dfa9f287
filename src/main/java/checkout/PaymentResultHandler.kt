/*
 * Acts on a payment result. On success it reports the order id, closes the screen, then tracks the
 * purchase. On failure it switches to open-order mode and loads the open order, unless it is
 * already in that mode.
 */
package checkout

import com.zenlebex.service.model.PaymentResult
import com.zenlebex.ui.components.checkout.CheckoutPresenter

class PaymentResultHandler(private val presenter: CheckoutPresenter) : Function1<PaymentResult, Unit> {
    override fun invoke(result: PaymentResult) {
        if (result.success) {
            presenter.sendUserInfo(result.orderId)
            presenter.view?.closeScreen()
            presenter.trackPurchase()
        } else if (presenter.paymentType != CheckoutStep.OPEN_ORDER) {
            presenter.paymentType = CheckoutStep.OPEN_ORDER
            presenter.loadOpenOrder()
        }
    }
}
