/*
 * After an API response, whose content is not read, switches the presenter into open-order mode
 * and loads the open order.
 */
package checkout

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.ui.components.checkout.CheckoutPresenter

class OpenOrderHandler(private val presenter: CheckoutPresenter) : Function1<ApiResponse<*>, Unit> {
    override fun invoke(response: ApiResponse<*>) {
        // Repeated responses load the open order only once while the mode stays OPEN_ORDER.
        if (presenter.paymentType != CheckoutStep.OPEN_ORDER) {
            presenter.paymentType = CheckoutStep.OPEN_ORDER
            presenter.loadOpenOrder()
        }
    }
}
