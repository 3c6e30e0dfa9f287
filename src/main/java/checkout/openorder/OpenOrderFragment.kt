/*
 * Renders an order on the cart layout with cart-only cards hidden, and acts as the view the
 * presenter fills with totals, voucher, addresses, items and payment options. The steps run in
 * order: injectDependencies creates the presenter, openOrderModel must be assigned, and then
 * setupViews hands that model to the presenter. Payment choices from the child
 * PaymentMethodsFragment flow back to the presenter through OpenOrderCallbacks. Errors and
 * completed orders go out to the host activity when it implements PurchaseCallback.
 */
package checkout.openorder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.account.LegalMenuClickListener
import app.basket3.ErrorMessageFormatter
import app.binding.AddressBinding
import app.binding.CartFragmentBinding
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.binding.ToolbarBinding
import app.binding.LinearLayoutAndChildBinding
import app.binding.LinearLayoutAndSiblingBinding
import app.binding.NewsletterCardBinding
import app.binding.TncCardBinding
import app.binding.SumTotalCardBinding
import app.binding.VoucherInformationBinding
import app.binding.VoucherCardContentBinding
import app.binding.LinearRecyclerBinding
import app.binding.CardRecyclerBinding
import app.binding.AddressCardBinding
import app.di.AppComponent
import app.glide.ImageLoader
import app.listeners.NavigationClickListener
import app.remote.RemoteRepositoryHolderC
import app.scroll.addChildFragment
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.ui.callbacks.LoadingDialog
import app.mvp.BaseFragment2
import app.mvp.BaseView
import checkout.PurchaseCallback
import com.zenlebex.R
import com.zenlebex.models.LinkedOrderItemGroup
import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.ui.components.checkout.openorder.OpenOrderPresenter
import com.zenlebex.ui.components.checkout.payment.PaymentMethodsFragment
import formatting.CurrencyFormatter

internal class OpenOrderFragment : BaseFragment2(), OpenOrderView, PaymentMethodsFragment.PaymentOptionListener {

    /**
     * This is set by showPaymentOptions. Until then it stays null, and onPaymentSectionRequested
     * and resetPaymentSelection have no payment fragment to use.
     */
    private var paymentFragment: PaymentMethodsFragment? = null
    private lateinit var imageLoader: ImageLoader
    /**
     * It is set in onAttach only when the host context implements PurchaseCallback. Otherwise
     * errors and placed orders are dropped.
     */
    private var checkoutListener: PurchaseCallback? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * This value is handed to the payment fragment's configure call each time showPaymentOptions
     * runs, and it starts empty.
     */
    var paymentType: String = ""
    private lateinit var openOrderPresenter: OpenOrderPresenter
    /**
     * It must be assigned before setupViews reads it, or an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var openOrderModel: OpenOrderModel
    private lateinit var openOrderItemsAdapter: OpenOrderItemsAdapter

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CartFragmentBinding.inflate(inflater, container)
    }

    override fun getPresenter(): BaseView<*> = openOrderPresenter

    /**
     * Builds the presenter from the component's cart and catalog repositories, the tracker and an
     * error formatter. It must run before getPresenter reads the lateinit field.
     */
    override fun injectDependencies() {
        val component: AppComponent = getComponent() as AppComponent

        openOrderPresenter = OpenOrderPresenter(
                RemoteRepositoryHolderC(component.cartRepository.get()),
                component.createCatalogRepository(),
                component.trackerSource.get(),
                ErrorMessageFormatter(component.application.get())
        )

        imageLoader = component.presenterFactory.get()
    }

    /**
     * Shows the open-order sign and hides the shipping method, shipping options, newsletter and
     * terms cards. The presenter is told about the model only after the views are set up. With no
     * attached presenter that call is skipped, and a presenter that isn't OpenOrderCallbacks
     * throws ClassCastException.
     */
    override fun setupViews() {
        val binding = requireBinding() as CartFragmentBinding

        binding.toolbarLayout.toolbarActionbar.apply {
            setTitle(R.string.open_order)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(LegalMenuClickListener(this@OpenOrderFragment, 4))
        }

        binding.buttonPayment.setOnClickListener(NavigationClickListener(this, 6))

        binding.openOrderSign.root.setVisibleOrGone(true)
        binding.layoutShippingMethod.root.setVisibleOrGone(false)
        binding.layoutShippingOptions.root.setVisibleOrGone(false)
        binding.newsletterCard.root.setVisibleOrGone(false)
        binding.tncCard.root.setVisibleOrGone(false)

        (attachedPresenter as OpenOrderCallbacks?)?.onOpenOrderLoaded(openOrderModel)
    }

    /**
     * Both strings arrive already formatted. Every call shows the shipping row and hides the
     * savings row.
     */
    override fun showCartTotals(total: String, shipping: String) {
        val binding = requireBinding() as CartFragmentBinding

        with(binding.sumAndSavings.checkoutCartSumTotalCard) {
            sum.text = total
            purchaseSumAndSavingsShippingLabel.setVisibleOrGone(true)
            purchaseSumAndSavingsShippingValue.setVisibleOrGone(true)
            purchaseSumAndSavingsShippingValue.text = shipping
            purchaseSumAndSavingsSavingsLabel.setVisibleOrGone(false)
            purchaseSumAndSavingsSavingsValue.setVisibleOrGone(false)
        }
    }

    /**
     * The voucher must be non-null despite the nullable type, because the !! throws otherwise. The
     * amount is formatted with the currency parsed from the voucher itself, and the call-to-action
     * button is hidden.
     */
    override fun showVoucher(voucher: Voucher?) {
        val voucherInformation = (requireBinding() as CartFragmentBinding)
                .voucherInformation.checkoutCartVoucherCard

        voucherInformation.root.setVisibleIf(true)

        with(voucherInformation.kind) {
            setText(R.string.voucher_value)
        }

        with(voucherInformation.purchaseOrderVoucherValue) {
            setVisibleIf(true)
            text = getString(R.string.voucher_amount_value, CurrencyFormatter.format(voucher!!.value,
                    CurrencyFormatter.parse(voucher.currency)))
        }
        voucherInformation.purchaseOrderVoucherCTAButton.setVisibleIf(false)
    }

    /**
     * The address must be non-null. The equality flag is negated: when billing equals shipping,
     * bindAddressCard hides the address lines and shows the same-as-delivery text.
     */
    override fun showBillingAddress(address: Address?, shippingAndBillingAddressAreEqual: Boolean) {
        val card = (requireBinding() as CartFragmentBinding)
                .billingAddress
        bindAddressCard(card, address!!, R.string.billing_address, shippingAndBillingAddressAreEqual.not())
    }

    /**
     * Each call builds a new adapter over the groups and replaces the recycler's adapter, with
     * image loads scoped to this fragment.
     */
    override fun showOrderItems(groupedItems: List<LinkedOrderItemGroup>) {
        val imageLoader = imageLoader.fromFragment(this)
        val context = context
        openOrderItemsAdapter = OpenOrderItemsAdapter(imageLoader, groupedItems)
        val recyclerView = (requireBinding() as CartFragmentBinding).cartArticles.itemsCard.recyclerViewPayment
        recyclerView.adapter = openOrderItemsAdapter
    }

    /**
     * The address must be non-null. It is always bound as a delivery address, so its content lines
     * are visible.
     */
    override fun showShippingAddress(address: Address?) {
        val card = (requireBinding() as CartFragmentBinding)
                .shippingAddress
        bindAddressCard(card, address!!, R.string.delivery_address, true)
    }

    /**
     * When the fragment has no context, nothing is shown and loadingDialog stays unchanged.
     */
    override fun showLoading() {
        val ctx = context ?: return

        loadingDialog = LoadingDialog(ctx, R.string.loading)
        loadingDialog!!.show()
    }

    /**
     * This does nothing when no dialog exists. Clearing the field makes the next showLoading build
     * a fresh dialog.
     */
    override fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun showError(throwable: Throwable) {
        checkoutListener?.onPurchaseError(throwable)
    }

    /**
     * The as? cast leaves the listener null, rather than throwing, for hosts that do not implement
     * PurchaseCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        checkoutListener = context as? PurchaseCallback
    }

    /**
     * For POSTALADDRESS the street line and the phone show, the phone only when it is non-blank
     * after trimming. Any other type shows the post number and pack station instead. Text is set
     * even on hidden fields. For example, billing equal to shipping passes false, which hides
     * addressContent and shows addressSameAsDeliveryTxt.
     */
    private fun bindAddressCard(binding: AddressBinding, address: Address, @StringRes title: Int, isDeliveryAddress: Boolean) {
        binding.kind.setText(getString(title))

        val isPostOrPackStation = address.addressType == Address.Type.POSTALADDRESS

        with(binding.cartAddressCard) {
            contactname.text = address.fullName

            addressContent.setVisibleIf(isDeliveryAddress)

            addressStreetAndNumber.setVisibleIf(isPostOrPackStation)
            addressStreetAndNumber.text = address.streetAndNumber

            addressPhoneNumber.setVisibleIf(isPostOrPackStation && address.phoneNo.trim().isNotEmpty())
            addressPhoneNumber.text = address.phoneNo

            addressPostID.setVisibleIf(!isPostOrPackStation)
            addressPostID.text = address.postNo

            addressPackStationNumber.setVisibleIf(!isPostOrPackStation)
            addressPackStationNumber.text = address.packStation

            postalCodeCity.text = address.postalCodeAndCity

            // Unlike the phone, additional info is not trimmed, so whitespace-only text still
            // shows.
            addressAdditionalInfo.setVisibleIf(address.additionalInfo.isNotEmpty())
            addressAdditionalInfo.text = address.additionalInfo

            addressSameAsDeliveryTxt.setVisibleIf(!isDeliveryAddress)
            editButton.setVisibleIf(false)
        }
    }

    /**
     * When the payment list is showing its hint, the request only scrolls to the options container
     * and never reaches the presenter. Otherwise the presenter gets onPaymentTypeChanged. With no
     * payment fragment or adapter yet, the flag is false, so the presenter path is taken.
     */
    internal fun onPaymentSectionRequested(paymentType: String) {
        val expandSlidingUpPanel = paymentFragment?.adapter?.paymentHintVisible ?: false
        if (expandSlidingUpPanel) {
            val binding = requireBinding() as CartFragmentBinding
            val scrollY = binding.paymentOptionsContainer.top
            // The scroll view is nullable on the binding, so no scroll happens when the layout
            // lacks it.
            binding.checkoutScrollView?.smoothScrollTo(0, scrollY)
        } else {
            (attachedPresenter as OpenOrderCallbacks?)?.onPaymentTypeChanged(paymentType)
        }
    }

    /**
     * A null payment type is turned into an empty string before the request.
     */
    fun onEditPaymentOptionClicked(paymentType: String?) = onPaymentSectionRequested(paymentType ?: "")

    /**
     * This has no effect before a payment fragment exists.
     */
    override fun resetPaymentSelection() {
        paymentFragment?.updateAdapterPosition()
    }

    /**
     * Searching by tag first means a fragment already held by childFragmentManager, such as one
     * restored after recreation, is reconfigured rather than added twice. Both branches pass the
     * current paymentType, the order id and this fragment as listener, and store the reference.
     * Only the existing fragment is asked to refreshAdapter.
     */
    override fun showPaymentOptions(paymentOptions: PaymentOptions, orderId: String) {
        val paymentFragmentTag = "PaymentOptionFragment"
        var paymentFragment = childFragmentManager.findFragmentByTag(paymentFragmentTag)

        if (paymentFragment == null) {
            paymentFragment = PaymentMethodsFragment().apply {
                configure(paymentOptions, this@OpenOrderFragment.paymentType, orderId, this@OpenOrderFragment)
            }
            this.paymentFragment = paymentFragment
            addChildFragment(this@OpenOrderFragment, paymentFragment, R.id.paymentOptionsContainer, paymentFragmentTag)
        } else {
            // This bare cast smart-casts the local for the lines below, and throws
            // ClassCastException if the tag belongs to another fragment type.
            paymentFragment as PaymentMethodsFragment
            paymentFragment.configure(paymentOptions, this@OpenOrderFragment.paymentType, orderId, this)
            this.paymentFragment = paymentFragment
            this.paymentFragment?.refreshAdapter()
        }
    }

    /**
     * The chosen option goes to the presenter, and is dropped when none is attached.
     */
    override fun onOptionSelected(paymentOption: PaymentOption) {
        (attachedPresenter as OpenOrderCallbacks?)?.onPaymentOptionSelected(paymentOption)
    }

    /**
     * The payment type forwarded here is the argument the caller supplies, not this fragment's
     * paymentType field.
     */
    override fun onOrderPlaced(result: CheckoutResult, purchaseInfo: PurchaseInfo?, paymentType: String) {
        checkoutListener?.onPurchaseCompleted(result, purchaseInfo, paymentType)
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}

/**
 * These private extensions only map the fragment's view names onto the binding's own fields and
 * nested bindings. Each returns that field directly.
 */
private val SumTotalCardBinding.sum: TextView get() = totalValue
private val SumTotalCardBinding.purchaseSumAndSavingsSavingsLabel: TextView get() = savingsLabel
private val SumTotalCardBinding.purchaseSumAndSavingsSavingsValue: TextView get() = savingsValue
private val VoucherInformationBinding.checkoutCartVoucherCard: VoucherCardContentBinding get() = voucherCard
private val VoucherCardContentBinding.kind: TextView get() = purchaseOrderVoucherInsertedText
private val VoucherCardContentBinding.purchaseOrderVoucherCTAButton: MaterialButton get() = button
private val LinearRecyclerBinding.itemsCard: CardRecyclerBinding get() = recyclerBinding
private val CardRecyclerBinding.recyclerViewPayment: RecyclerView get() = recyclerView
private val AddressCardBinding.contactname: TextView get() = addressRecipient
private val AddressCardBinding.postalCodeCity: TextView get() = addressPostalCodeAndCity
/**
 * This delegates to appComponent(). injectDependencies casts the result to AppComponent.
 */
private fun OpenOrderFragment.getComponent() = appComponent()
