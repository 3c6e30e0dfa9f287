/*
 * Shows the cart and checkout screen and passes the user's choices to a CartPresenter built in
 * injectDependencies. The presenter fills the screen through the CheckoutPresenter2 callbacks, and
 * each callback writes into one card of CartFragmentBinding. onRetry has to run before
 * showCarrierList and updateShippingOptions, because it creates the two shipping adapters those
 * callbacks write into. The flags from showTerms, the error view, the payment hint and the
 * newsletter card are read back by submitPayment. submitPayment uses them to decide whether to
 * build a PaymentRequest for the presenter.
 */
package app.checkout

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.basket3.ErrorMessageFormatter
import app.click.ViewClickHandler
import app.glide.ImageLoader
import app.di.AppComponent
import app.remote.CheckoutUseCase
import app.remote.NewsletterSubscriptionUseCase
import app.scroll.addChildFragment
import app.scroll.setBoldHighlightedText
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.ui.callbacks.LoadingDialog
import checkout.CheckoutView
import app.checkout.CheckoutView as CartPresenterContract
import checkout.PurchaseCallback
import checkout.shipping.ShippingMethodAdapter
import checkout.shipping.ShippingOptionAdapter
import com.zenlebex.R
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.BasketCost
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketEntryGroup
import com.zenlebex.service.model.BasketEntrySection
import com.zenlebex.service.model.Carrier
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.service.model.PaymentRequest
import com.zenlebex.service.model.ShippingOptions
import com.zenlebex.service.model.Term
import com.zenlebex.service.model.Voucher
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView
import com.zenlebex.ui.components.checkout.CheckoutActivity
import com.zenlebex.ui.components.checkout.cart.CartPresenter
import com.zenlebex.ui.components.checkout.payment.PaymentMethodsFragment
import com.zenlebex.ui.components.vouchers.VoucherListFragment
import formatting.CurrencyFormatter
import app.binding.AddressBinding
import app.binding.CartFragmentBinding
import android.widget.TextView
import app.binding.LinearLayoutAndSiblingBinding
import app.binding.CardRecyclerListingBinding
import app.binding.LinearLayoutAndChildBinding
import app.binding.CardRecyclerViewBinding
import app.binding.LinearRecyclerBinding
import app.binding.CardRecyclerBinding
import app.binding.TncCardBinding
import app.binding.NewsletterCardBinding
import app.binding.NewsletterCardContentBinding
import app.binding.AddressCardBinding

/**
 * Also acts as the listener given to the child PaymentMethodsFragment, so a picked payment option
 * comes back through onOptionSelected.
 */
class CartFragment : BaseFragment2(), CheckoutPresenter2, PaymentMethodsFragment.PaymentOptionListener {
    lateinit var imageLoader: ImageLoader

    /**
     * Set in onAttach only when the host context implements PurchaseCallback, otherwise null;
     * onRetry hands it to the presenter.
     */
    private var paymentListener: PurchaseCallback? = null
    /**
     * When non-null at onRetry, the presenter is asked to show the confirmation for this checkout
     * instead of the payment selection.
     */
    var checkout: Checkout? = null

    /**
     * Created and shown by onAddressAdded; onCheckoutClicked dismisses it and clears the
     * reference.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Written by showTerms; submitPayment reports it as the additional-terms acceptance, combined
     * with the main terms checkbox.
     */
    private var hasAdditionalTerms: Boolean = false
    /**
     * Written by showTerms; when true, submitPayment also requires the age checkbox to be checked.
     */
    private var hasAgeTerms: Boolean = false
    /**
     * Set by showPaymentOptions, whether the child was newly added or found by tag; submitPayment
     * reads its adapter's hint and onRefresh refreshes it.
     */
    private var paymentOptionFragment: PaymentMethodsFragment? = null

    /**
     * Replaced on every showBasket call.
     */
    private lateinit var productsAdapter: BasketSectionAdapter
    /**
     * Both shipping adapters are created in onRetry; the callbacks that use them throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var shippingMethodAdapter: ShippingMethodAdapter
    private lateinit var shippingOptionsAdapter: ShippingOptionAdapter
    lateinit var cartPresenter: CartPresenter

    /**
     * Casts the base class binding, relying on inflateBinding having produced a
     * CartFragmentBinding.
     */
    private val cartBinding: CartFragmentBinding
        get() = binding as CartFragmentBinding

    companion object {
        /**
         * Age threshold for showTerms: an age of 18 counts as an age restriction, while 0 does
         * not.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CartFragmentBinding.inflate(inflater, container)
    }

    override fun injectDependencies() {
        val get = component as AppComponent
        // The checkout and newsletter use cases are each built from their own cartRepository.get()
        // call.
        cartPresenter = CartPresenter(
            CheckoutUseCase(get.cartRepository.get()),
            ErrorMessageFormatter(get.application.get()),
            get.trackerSource.get(),
            get.createStorage(),
            get.createUserRepository(),
            NewsletterSubscriptionUseCase(get.cartRepository.get()),
        )
        imageLoader = get.presenterFactory.get()
        get.createStorage()
    }

    override fun providePresenter(): BaseView {
        return cartPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement PurchaseCallback leaves the listener null
        // instead of throwing.
        paymentListener = context as? PurchaseCallback
    }


    /**
     * Sets up the toolbar, the shipping lists and the payment button, then picks the presenter
     * path from the current checkout.
     */
    override fun onRetry() {
        with(cartBinding) {
            toolbar.toolbar.apply {
                setTitle(R.string.cart)
                inflateMenu(R.menu.menu_basket_timer)
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            // The shipping options card starts visible; updateShippingOptions hides it when there
            // is nothing to choose.
            layoutShippingOptions.root.setVisibleOrGone(true)
            shippingOptionsAdapter = ShippingOptionAdapter(ShippingOptionSelectionHandler(this@CartFragment))
            layoutShippingOptions.content.recyclerView.apply {
                adapter = shippingOptionsAdapter
            }
            layoutShippingOptions.content.recyclerView.setHasFixedSize(true)

            shippingMethodAdapter = ShippingMethodAdapter(CarrierSelectionHandler(this@CartFragment))
            shippingMethod.content.recyclerView.apply {
                adapter = shippingMethodAdapter
            }

            buttonPayment.setOnClickListener(ViewClickHandler(this@CartFragment, 3))
        }
        // The property is copied to a local first so the null check can smart-cast it.
        val currentCheckout = checkout
        if (currentCheckout != null) {
            (presenter as CartPresenterContract?)?.showCheckoutConfirmation(currentCheckout)
        } else {
            (presenter as CartPresenterContract?)?.showPaymentSelection()
        }
        (presenter as CartPresenterContract?)?.setPurchaseCallback(paymentListener)
    }

    override fun showBasket(
        basketEntries: List<BasketEntry>,
        basketEntryGroups: List<BasketEntryGroup>,
        cost: BasketCost,
    ) {
        // Builds one section per group from the entries whose entryGroupId equals the group id.
        // With groups A and B and entries tagged A, A, C, the sections are A with two entries and
        // B with none, and the C entry is not shown.
        productsAdapter = BasketSectionAdapter(
            imageLoader.fromFragment(this@CartFragment),
            basketEntryGroups.map {
                BasketEntrySection(basketEntries.filter { f ->
                    f.entryGroupId == it.id
                }, it)
            },
            cost
        )

        cartBinding.cartArticles.content.recyclerView.adapter = productsAdapter
    }

    override fun showCarrierList(selectedCarrierName: String, carriers: List<Carrier>) {
        // An empty list returns early, so the previous carriers and selection stay on screen.
        if (carriers.isEmpty()) return
        shippingMethodAdapter.selectedCarrierName = selectedCarrierName
        shippingMethodAdapter.setItems(carriers)
    }

    override fun updateShippingOptions(options: ShippingOptions?) {
        // Options count only when both a selected id and an available list are non-empty. For
        // example, an empty selected value hides the card even if options are available.
        val hasOptions = options != null && options.selected.isNotEmpty() && options.available.isNotEmpty()
        cartBinding.layoutShippingOptions.root.setVisibleOrGone(hasOptions)
        if (!hasOptions) return
        // The non-null assertion holds here because hasOptions is false whenever options is null.
        shippingOptionsAdapter.selectedOptionId = options!!.selected
        shippingOptionsAdapter.setItems(options.available)
    }

    /**
     * Delegates to the host activity; nothing happens when the host is not a CheckoutActivity.
     */
    override fun showRestrictions(restrictions: List<ErrorHint>, enableReturnAddress: Boolean) {
        (activity as? CheckoutActivity)?.showAddressList(enableReturnAddress, restrictions)
    }

    override fun updateAddress(address: Address, enableAction: Boolean) {
        // The delivery card always shows the full address and is never treated as billing; the
        // edit button follows enableAction.
        bindAddressCard(cartBinding.shippingAddress, address,
            com.zenlebex.R.string.delivery_address, false, true, enableAction)
    }

    /**
     * Looks up the child by tag, so repeated calls reconfigure the existing fragment instead of
     * adding another. In both branches it receives the same options and this fragment as listener.
     */
    override fun showPaymentOptions(paymentOptions: PaymentOptions) {
        val tag = "PaymentOptionFragment"
        val paymentFragment = childFragmentManager.findFragmentByTag(tag)
        if (paymentFragment == null) {
            PaymentMethodsFragment().apply {
                configure(paymentOptions, "", null, this@CartFragment)
                paymentOptionFragment = this
            }.also {
                addChildFragment(
                    this,
                    it,
                    com.zenlebex.R.id.paymentOptionsContainer,
                    tag,
                )
            }
        } else {
            paymentOptionFragment = paymentFragment as PaymentMethodsFragment
            paymentOptionFragment?.apply {
                configure(paymentOptions, "", null, this@CartFragment)
                updateAdapterPosition()
            }
        }
    }

    override fun showTerms(age: Int, additionalTerms: List<Term>) {
        // For example, age 16 sets the flag and shows the age row; age 0 hides it.
        hasAgeTerms = age > DEFAULT_VALUE
        hasAdditionalTerms = additionalTerms.isNotEmpty()

        with(cartBinding) {
            tncCard.checkoutCartOrderTNCCard.apply {
                purchaseTNCAge.setVisibleOrGone(hasAgeTerms)
                // The age value is substituted into the string resource's format placeholder.
                if (hasAgeTerms) ageText.text =
                    getString(com.zenlebex.R.string.terms_age_restriction).format(age)
                // When there are no additional terms, the text view keeps whatever it showed
                // before.
                if (hasAdditionalTerms) {
                    // Two fixed strings are followed by one link per term, all joined with ", ". A
                    // term named X with url u gives "base, additional, <a href="u">X</a>" before
                    // HTML parsing.
                    additionalTermsText.text = Html.fromHtml(buildList {
                        add(getString(com.zenlebex.R.string.buy_terms_and_conditions))
                        add(getString(com.zenlebex.R.string.buy_terms_and_conditions_additional))
                        addAll(additionalTerms.map { "<a href=\"${it.url}\">${it.name}</a>" })
                    }.joinToString(", "))
                    // Without this movement method the parsed links would display but not respond
                    // to taps.
                    additionalTermsText.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * A null voucher shows the call-to-action and the add label. A non-null voucher shows the
     * inserted text, the formatted discount and the remove label.
     */
    override fun applyVoucher(cost: BasketCost, voucher: Voucher?) {
        val isValid = voucher != null
        with(cartBinding) {
            voucherInformation.voucherCard.apply {
                root.setVisibleOrGone(true)

                purchaseOrderVoucherCTAText.setVisibleIf(!isValid)
                purchaseOrderVoucherInsertedText.setVisibleIf(isValid)
                voucherAndValueLabels.setVisibleIf(isValid)
                purchaseOrderVoucherValue.setVisibleIf(isValid)
                if (voucher != null) purchaseOrderVoucherValue.text = getString(
                    com.zenlebex.R.string.voucher_amount_value,
                    CurrencyFormatter.format(cost.voucherDiscount, cost.currency)
                )
                button.setText(
                    (if (isValid) com.zenlebex.R.string.voucher_remove else com.zenlebex.R.string.voucher_add)
                )
                // The listener receives isValid, so one button serves for both adding and
                // removing.
                button.setOnClickListener(VoucherClickListener(this@CartFragment, isValid))
            }
        }
    }

    override fun showTotal(cost: BasketCost, shippingCost: String?) {
        with(cartBinding) {
            sumAndSavings.checkoutCartSumTotalCard.apply {
                totalValue.text = CurrencyFormatter.format(cost.totalCosts, cost.currency)
                savingsValue.text = CurrencyFormatter.format(cost.savings, cost.currency)
                // A null shipping cost leaves the shipping row as it was; this method only ever
                // reveals it.
                if (shippingCost != null) {
                    purchaseSumAndSavingsShippingLabel.setVisibleIf(true)
                    purchaseSumAndSavingsShippingValue.setVisibleIf(true)
                    purchaseSumAndSavingsShippingValue.text = shippingCost
                }
            }
        }
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        cartBinding.errorView.setVisibleOrGone(enabled)
    }

    override fun showAddress(address: Address, isValid: Boolean, hasPaymentOptions: Boolean) {
        // The billing card shows the full address only when the address is not valid; otherwise it
        // shows the same-as-delivery text. The edit button depends on hasPaymentOptions.
        bindAddressCard(cartBinding.billingAddress, address,
            com.zenlebex.R.string.billing_address, true, !isValid, hasPaymentOptions)
    }

    override fun showError(message: String?) {
        with(cartBinding) {
            // A null or blank message hides the error view. Otherwise the view scrolls to the top
            // so the error can be seen.
            errorView.setVisibleOrGone(!message.isNullOrBlank())
            errorView.text = message
            checkoutScrollView?.smoothScrollTo(0, 0)
        }
    }

    override fun onAddressAdded() {
        // Returns without creating a dialog when the fragment has no context, for example when it
        // is detached.
        loadingDialog = LoadingDialog(context ?: return, com.zenlebex.R.string.loading).apply {
            show()
        }
    }

    override fun onCheckoutClicked() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun setLoading(isLoading: Boolean) {
        cartBinding.voucherInformation.root.setVisibleOrGone(isLoading)
    }

    /**
     * The checks run in order: a visible error, then a visible payment hint, then the terms. Only
     * the first check that fails blocks the payment, and the view scrolls or marks the spot that
     * needs attention.
     */
    fun submitPayment(paymentToken: String?) {
        var shouldSubmit = true

        with(cartBinding) {
            if (errorView.visibility == View.VISIBLE) {
                shouldSubmit = false
                checkoutScrollView.smoothScrollTo(0, 0)
            } else if (paymentOptionFragment?.adapter?.paymentHintVisible == true) {
                shouldSubmit = false
                checkoutScrollView.smoothScrollTo(0, paymentOptionsContainer.top)
            } else {
                tncCard.checkoutCartOrderTNCCard.apply {
                    var areTermsAccepted = termsCheckBox.isChecked
                    val isAgeAccepted = ageCheckBox.isChecked
                    if (hasAgeTerms) {
                        // With age terms, both checkboxes must be checked. For example, terms
                        // checked and age unchecked blocks the payment and shows the missing-terms
                        // message.
                        areTermsAccepted = areTermsAccepted && isAgeAccepted
                    }
                    if (!areTermsAccepted) {
                        shouldSubmit = false
                        purchaseOrderTNCMissingMessage.setVisibleIf(true)
                        focusableView.requestFocus()
                        focusableView.clearFocus()
                    } else {
                        shouldSubmit = true
                    }
                }
            }
        }
        if (shouldSubmit) {
            with(cartBinding) {
                tncCard.checkoutCartOrderTNCCard.apply {
                    val tcAccepted = termsCheckBox.isChecked
                    // Reported as true only when additional terms were shown and the main terms
                    // box is checked.
                    val additionalTcAccepted = hasAdditionalTerms && termsCheckBox.isChecked
                    val ageAccepted = ageCheckBox.isChecked
                    // The newsletter card's visibility decides the value: a visible card reports
                    // the opt-in checkbox state, and a hidden card reports an empty string.
                    val newsletterAccepted = when (newsletterCard.root.visibility) {
                        View.VISIBLE -> when (newsletterCard.content.optInCheckBox.isChecked) {
                            true -> "opt in"
                            false -> "no opt in"
                        }

                        else -> ""
                    }
                    (presenter as CartPresenterContract?)?.startPayment(PaymentRequest(
                        "", "", paymentToken, tcAccepted, additionalTcAccepted, ageAccepted, newsletterAccepted))
                }
            }
        }
    }

    override fun onOptionSelected(paymentOption: PaymentOption) {
        (presenter as CartPresenterContract?)?.showPaymentOptionSelected(paymentOption)
    }

    override fun onRefresh() {
        paymentOptionFragment?.refresh()
    }

    /**
     * Re-registers the payment listener through the host activity's checkout presenter each time
     * the view resumes.
     */
    override fun onViewResumed() {
        (activity as? CheckoutActivity)?.apply {
            (checkoutPresenter as CheckoutView?)?.addPaymentListener()
        }
    }

    /**
     * Reveals the newsletter opt-in card, which makes submitPayment report a newsletter choice.
     * UserDetailsCallback calls this when the user has no subscriptions.
     */
    override fun onPaymentCancelled() {
        cartBinding.newsletterCard.apply {
            root.setVisibleOrGone(true)
            content.txtNewsletterOptIn.setBoldHighlightedText(getString(R.string.newsletter_checkout_optin_text))
        }
    }

    /**
     * Opens the voucher list in adding mode; inside apply, this refers to the CheckoutActivity,
     * which becomes the voucher listener.
     */
    override fun onBackPressed() {
        (activity as? CheckoutActivity)?.apply {
            showFragment(VoucherListFragment().also {
                it.addingVoucher = true
                it.voucherListener = this
            })
        }
    }

    /**
     * Fills one address card. A postal address shows the street and, if it is not blank, the phone
     * number; any other type shows the post number and pack station instead.
     */
    private fun bindAddressCard(
        addressCard: AddressBinding,
        address: Address,
        title: Int,
        isBilling: Boolean,
        displayFullData: Boolean,
        displayEdit: Boolean,
    ) {
        val isPostAddress = address.addressType == Address.Type.POSTALADDRESS
        addressCard.kind.text = getString(title)

        addressCard.cartAddressCard.apply {
            addressRecipient.text = address.fullName

            addressContent.setVisibleOrGone(displayFullData)

            addressStreetAndNumber.apply {
                setVisibleOrGone(isPostAddress)
                text = address.streetAndNumber
            }

            addressPhoneNumber.apply {
                setVisibleOrGone(isPostAddress && address.phoneNo.trim().isNotEmpty())
                text = address.phoneNo
            }

            addressPostID.apply {
                setVisibleOrGone(!isPostAddress)
                text = address.postNo
            }

            addressPackStationNumber.apply {
                setVisibleOrGone(!isPostAddress)
                text = address.packStation
            }

            addressPostalCodeAndCity.text = address.postalCodeAndCity

            addressAdditionalInfo.apply {
                setVisibleOrGone(address.additionalInfo.isNotEmpty())
                text = address.additionalInfo
            }

            // Exactly one of the full address block and the same-as-delivery text is visible.
            addressSameAsDeliveryTxt.setVisibleOrGone(!displayFullData)

            editButton.apply {
                setVisibleOrGone(displayEdit)
                // The click listener is attached only while the button is visible, so a hidden
                // button keeps any listener set by an earlier bind.
                if (visibility == View.VISIBLE) setOnClickListener(EditAddressClickListener(this@CartFragment, isBilling))
            }
        }
    }
}

/**
 * These extension properties give the nested bindings the content and txtNewsletterOptIn names
 * used above.
 */
private val LinearLayoutAndSiblingBinding.content: CardRecyclerListingBinding get() = siblingBinding
private val LinearLayoutAndChildBinding.content: CardRecyclerViewBinding get() = childBinding
private val LinearRecyclerBinding.content: CardRecyclerBinding get() = recyclerBinding
private val NewsletterCardContentBinding.txtNewsletterOptIn: TextView get() = optInText
