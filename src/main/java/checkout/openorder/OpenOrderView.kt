/*
 * This is the contract the presenter drives to render the order screen and report loading, errors
 * and completion. OpenOrderFragment implements it. showPaymentOptions is reached through
 * PaymentOptionsCallback and showError through ErrorCallback, each via presenter.view.
 */
package checkout.openorder

import app.mvp.BaseView2
import com.zenlebex.models.LinkedOrderItemGroup
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.PurchaseInfo

interface OpenOrderView : BaseView2 {

    fun showVoucher(voucher: Voucher?)

    fun showBillingAddress(address: Address?, shippingAndBillingAddressAreEqual: Boolean)

    fun showShippingAddress(address: Address?)

    fun showPaymentOptions(paymentOptions: PaymentOptions, orderId: String)

    fun resetPaymentSelection()

    fun showError(error: Throwable)

    fun showCartTotals(total: String, shipping: String)

    fun showOrderItems(groupedItems: List<LinkedOrderItemGroup>)

    fun setupViews()

    fun showLoading()

    fun dismissLoading()

    fun onOrderPlaced(result: CheckoutResult, purchaseInfo: PurchaseInfo?, paymentType: String)
}
