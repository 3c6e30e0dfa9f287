/*
 * Checkout contract typed to CheckoutPresenter2, covering selection display, starting a payment,
 * confirmation and navigation to the address form and the payment selection.
 */
package app.checkout

import app.mvp.BaseView
import checkout.PurchaseCallback
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.service.model.Carrier
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.PaymentRequest
import com.zenlebex.service.model.ShippingOptionsItem

interface CheckoutView : BaseView<CheckoutPresenter2> {
    fun showPaymentOptionSelected(item: PaymentOption)
    fun startPayment(paymentRequest: PaymentRequest)
    fun showPaymentOptions()
    /**
     * collapsed leaves the restrictions out of the address selection.
     */
    fun onRestrictionsToggled(collapsed: Boolean)
    fun onRetry()
    fun showCarrierSelected(carrier: Carrier)
    fun showShippingOptionSelected(item: ShippingOptionsItem)
    fun showCheckoutConfirmation(checkout: Checkout)
    /**
     * Accepts null.
     */
    fun setPurchaseCallback(values: PurchaseCallback?)
    fun showAddressForm()
    fun showPaymentSelection()
}
