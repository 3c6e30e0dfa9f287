/*
 * Contract for the checkout screen. The show methods push the address, terms, totals, carriers,
 * restrictions, payment options, basket and errors into it. The on methods report user actions and
 * lifecycle events. updateAddress, updateShippingOptions and applyVoucher pass in changed data.
 */
package app.checkout

import app.mvp.BaseView2
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.BasketCost
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketEntryGroup
import com.zenlebex.service.model.Carrier
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.service.model.ShippingOptions
import com.zenlebex.service.model.Term
import com.zenlebex.service.model.Voucher

interface CheckoutPresenter2 : BaseView2 {
    /**
     * editable and required are separate flags, so an address can be required and still not
     * editable.
     */
    fun showAddress(address: Address, editable: Boolean, required: Boolean)
    fun showTerms(cancellationPolicyId: Int, terms: List<Term>)
    /**
     * currency may be null.
     */
    fun showTotal(basketCost: BasketCost, currency: String?)
    fun setCheckoutEnabled(hasSelected: Boolean)
    /**
     * The carrier list arrives together with a string key.
     */
    fun showCarrierList(carriersKey: String, carries: List<Carrier>)
    /**
     * collapsed tells whether the restrictions are left out of the address selection.
     */
    fun showRestrictions(restrictions: List<ErrorHint>, collapsed: Boolean)
    fun showPaymentOptions(paymentOptions: PaymentOptions)
    fun showError(error: String?)
    fun onViewResumed()
    fun onPaymentCancelled()
    fun onAddressAdded()
    fun onRetry()
    fun onCheckoutClicked()
    fun updateAddress(address: Address, registered: Boolean)
    fun onRefresh()
    fun onBackPressed()
    /**
     * Entries, their groups and the cost are passed in one call.
     */
    fun showBasket(basketEntry: List<BasketEntry>, basketEntryGroups: List<BasketEntryGroup>, basketCost: BasketCost)
    fun setLoading(loading: Boolean)
    /**
     * Both the shipping options and the voucher below may be null.
     */
    fun updateShippingOptions(shippingOptions: ShippingOptions?)
    fun applyVoucher(basketCost: BasketCost, voucher: Voucher?)
}
