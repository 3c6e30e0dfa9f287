/*
 * Presenter-side checkout contract covering shipping and basket address setup, adding and removing
 * vouchers, choosing the payment step and type, starting and completing payment, and registering
 * payment listeners.
 */
package checkout

import app.mvp.BaseView
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.ui.components.checkout.CheckoutView as CheckoutScreen

/**
 * The type argument is the UI-layer CheckoutView, imported under the alias CheckoutScreen because
 * its simple name clashes with this interface.
 */
interface CheckoutView : BaseView<CheckoutScreen> {

    fun checkShippingAddress()

    fun setOrderIds(orderItemId: String, orderGroupId: String)

    fun setBasketAddress(address: Address, checked: Boolean, vatChangeFirst: Int, vatChangeZero: String)

    fun onError(error: Throwable)

    fun onPaymentResult(checkout: CheckoutResult, purchaseInfo: PurchaseInfo, vatChange: String)

    fun onPasswordSubmitted(password: String)

    fun setPaymentStep(index: Int)

    fun startPayment()

    fun updateView()

    fun addVoucher(voucher: Voucher)

    /**
     * OpenOrderHandler and PaymentResultHandler set the same mode directly on
     * CheckoutPresenter.paymentType.
     */
    fun setPaymentType(checkoutStep: CheckoutStep)

    fun completePayment(token: String, newPayment: Boolean)

    fun removeVoucher()

    fun addPaymentListener()

    fun removePaymentListener()
}
