/*
 * These are calls the fragment makes on its attached presenter after casting it: option selected,
 * payment type changed and order model loaded.
 */
package checkout.openorder

import app.mvp.BaseView
import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.payment.PaymentOption

interface OpenOrderCallbacks : BaseView<OpenOrderView> {

    fun onPaymentOptionSelected(paymentOption: PaymentOption)

    fun onPaymentTypeChanged(paymentType: String)

    fun onOpenOrderLoaded(openOrder: OpenOrderModel)
}
