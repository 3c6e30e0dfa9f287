/*
 * Shows the checkout payment options in a card-wrapped RecyclerView and forwards every user action
 * to a PaymentOptionsPresenter through the private extensions at the end, which cast the generic
 * MvpPresenter to PaymentOptionsContract. Call configure first to store the options, token, type
 * and listener. When hideProgress runs, the adapter is built and refreshAdapter hands those stored
 * values to the presenter, and the showSelectedPaymentOption view callback loads the adapter.
 * Adding an option or a card opens a CheckoutActivity web view tagged 2 or 3, and onError and
 * onComplete use that tag before navigating back. Saved cards are listed in a CreditCardsFragment
 * that reports back through onCardSelected or close.
 */
package com.zenlebex.ui.components.checkout.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView
import app.mvp.MvpPresenter
import app.binding.CardRecyclerBinding
import com.zenlebex.R
import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.ui.components.checkout.CheckoutActivity
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import creditcards.CreditCardsFragment
import creditcards.PaymentSelectionHost
import app.di.AppComponent
import app.payment.PaymentOptionAdapter
import app.payment.PaymentSelectionView
import app.remote.RemoteRepositoryHolderC
import app.scroll.showInfoDialog
import app.zalvinia.InterceptCallback

class PaymentMethodsFragment : BaseFragment2(), PaymentSelectionView, PaymentSelectionHost, InterceptCallback {

    /**
     * Assigned only in hideProgress, so refresh, updateAdapterPosition and
     * showSelectedPaymentOption throw UninitializedPropertyAccessException if they run before it.
     */
    lateinit var adapter: PaymentOptionAdapter
    var paymentOptions: PaymentOptions? = null
    var listener: PaymentOptionListener? = null
    var paymentToken: String? = null
    var paymentType: String = ""
    private lateinit var paymentOptionsPresenter: PaymentOptionsPresenter
    /**
     * The cast holds because createBinding below returns a CardRecyclerBinding.
     */
    override val binding get() = super.binding as CardRecyclerBinding

    /**
     * Only stores the values; nothing reaches the presenter until refreshAdapter runs, so call
     * this before hideProgress or call refreshAdapter afterwards.
     */
    fun configure(paymentOptions: PaymentOptions,
            paymentType: String,
            paymentToken: String?,
            listener: PaymentOptionListener?) {
        this.paymentOptions = paymentOptions
        this.paymentType = paymentType
        this.paymentToken = paymentToken
        this.listener = listener
    }

    /**
     * Does nothing for a null option or when the host is not a CheckoutActivity; the web view is
     * tagged 2 so onError and onComplete can recognise it, and a null actionUrl becomes an empty
     * string.
     */
    override fun showAddPaymentOption(option: AddPaymentOption?) {
        if (option == null) {
            return
        }
        // Gives an empty list when the option has no intercept URL, otherwise a list of one.
        val interceptUrls = listOfNotNull(option.interceptUrl)
        (activity as? CheckoutActivity)?.let { checkoutActivity ->
            checkoutActivity.showPaymentWebView(2, this, option.actionUrl ?: "", option.label, interceptUrls)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardRecyclerBinding {
        val view = inflater.inflate(R.layout.checkout_cart_payment_methods_card, container, false)
        // Looks the list up by hand and throws a NullPointerException naming the resource if the
        // layout lacks it.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewPaymentMethods)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewPaymentMethods)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The layout root must be a MaterialCardView or this cast throws.
        return CardRecyclerBinding(view as MaterialCardView, recyclerView)
    }

    override fun initPresenter() {
        val component = (componentFactory as AppComponent)
        // The presenter gets the cart repository from the AppComponent, wrapped in
        // RemoteRepositoryHolderC.
        paymentOptionsPresenter = PaymentOptionsPresenter(RemoteRepositoryHolderC(component.cartRepository.get()))
    }

    override fun getPresenter(): BaseView? {
        return paymentOptionsPresenter
    }

    override fun hideProgress() {
        // Builds a new adapter on every call, so earlier selection state on the old adapter is
        // dropped; the first lambda ignores its first argument and passes only the option on.
        adapter = PaymentOptionAdapter(
                Glide.with(this),
                { _, paymentOption -> presenter?.selectPaymentOption(paymentOption) },
                { paymentOption, addPaymentOption -> presenter?.handlePaymentSelection(paymentOption, addPaymentOption) }
        ) { addPaymentOption -> presenter?.showAddPaymentOption(addPaymentOption) }
        binding.recyclerView.adapter = adapter
        // Runs after the adapter is attached so the presenter's answer has a list to fill.
        refreshAdapter()
    }

    fun refreshAdapter() {
        // The elvis returns end the whole method: with no listener the options are not bound
        // either, and with no options nothing is bound.
        presenter?.setSelectionListener(this.listener ?: return)
        presenter?.bindPaymentOptions(paymentOptions ?: return, paymentToken, paymentType)
    }

    /** Redraws the rows after a selection, the card row with the picked card; rebinding the options would select again. */
    fun refresh() = updateAdapterPosition().also { adapter.notifyDataSetChanged() }

    /**
     * Despite its name, this only navigates back in CheckoutActivity; close, onCardSelected,
     * onError and onComplete all end here.
     */
    override fun showError() {
        (activity as? CheckoutActivity)?.navigateBack()
    }

    /**
     * The presenter is told the add was cancelled before the card web view opens under tag 3,
     * titled from R.string.cc_add.
     */
    override fun openAddCreditCard(creditCardIndex: Int, addCreditCardActionUrl: String, interceptUrl: List<String>) {
        presenter?.onAddPaymentCancelled()
        (activity as? CheckoutActivity)?.let { checkoutActivity ->
            checkoutActivity.showPaymentWebView(3, this, addCreditCardActionUrl, getString(R.string.cc_add), interceptUrl)
        }
    }

    override fun showAddPaymentScreen() {
        (activity as? AppCompatActivity)?.showInfoDialog()
    }

    /**
     * The card list gets the token as its actionUrl, empty when the token is null, and this
     * fragment as listener, so its result arrives in onCardSelected or close.
     */
    override fun showPaymentOptions(paymentOptions: PaymentOptions) {
        (activity as? CheckoutActivity)?.let { checkoutActivity ->
            checkoutActivity.showFragment(CreditCardsFragment().apply {
                this.paymentOptions = paymentOptions
                this.actionUrl = paymentToken ?: ""
                this.listener = this@PaymentMethodsFragment
            })
        }
    }

    override fun close() {
        showError()
    }

    override fun onCardSelected(selectedIndex: Int, paymentOption: PaymentOption) {
        // Passes the picked index and option to the presenter, then leaves the card list.
        presenter?.onPaymentOptionPicked(selectedIndex, paymentOption)
        showError()
    }

    /**
     * The adapter keeps two indices: selectedPosition comes from the argument, while
     * selectedIndex, its creditCardIndex, comes from the presenter. paymentOptionsList takes
     * paymentOptions.options, while setItems gets the separate list argument.
     */
    override fun showSelectedPaymentOption(selectedPosition: Int, paymentOptionsList: List<PaymentOption>, paymentOptions: PaymentOptions) {
        adapter.selectedPosition = selectedPosition
        adapter.paymentOptionsList = paymentOptions.options
        adapter.paymentOptions = paymentOptions
        adapter.selectedIndex = presenter?.selectedPosition ?: 0
        adapter.setItems(paymentOptionsList)
    }

    override val selectedIndex: Int
        get() = presenter?.selectedPosition ?: 0

    /**
     * Redraws the row at the adapter's current selectedPosition, then moves only creditCardIndex
     * to the presenter's position. For example, with selectedPosition 1 and the presenter at 3,
     * row 1 is notified and creditCardIndex becomes 3, while selectedPosition stays 1.
     */
    fun updateAdapterPosition() {
        val oldSelectedIdx = adapter.selectedPosition
        val newSelectedIdx = presenter?.selectedPosition ?: 0
        adapter.refreshItem(oldSelectedIdx)
        adapter.selectedIndex = newSelectedIdx
    }

    /**
     * The web view URL is passed to addPaymentOption in its paymentType parameter, with the flag
     * true only for the card view; any other code skips the presenter but still navigates back.
     */
    override fun onError(errorCode: Int, url: String) {
        // 2 is the add-payment web view, 3 the add-credit-card web view
        when(errorCode) {
            2 -> presenter?.addPaymentOption(url, false)
            3 -> presenter?.addPaymentOption(url, true)
        }
        showError()
    }

    /**
     * Codes other than 2 and 3 are ignored here.
     */
    override fun onComplete(errorCode: Int, url: String) {
        if (errorCode == 2 || errorCode == 3) {
            showError()
        }
    }

    /**
     * Handed to the presenter by refreshAdapter through setSelectionListener.
     */
    interface PaymentOptionListener {
        fun onOptionSelected(paymentOption: PaymentOption)
    }
}

private val PaymentMethodsFragment.componentFactory get() = component
/**
 * Maps selectedIndex onto the adapter's creditCardIndex.
 */
private var PaymentOptionAdapter.selectedIndex: Int
    get() = creditCardIndex
    set(value) { creditCardIndex = value }
private fun PaymentOptionAdapter.refreshItem(position: Int) = notifyItemChanged(position)
/**
 * Each of these extensions throws a ClassCastException if the presenter does not implement
 * PaymentOptionsContract.
 */
private val MvpPresenter.selectedPosition get() = (this as PaymentOptionsContract).getSelectedPosition()
private fun MvpPresenter.selectPaymentOption(option: PaymentOption) = (this as PaymentOptionsContract).selectPaymentOption(option)
private fun MvpPresenter.handlePaymentSelection(option: PaymentOption?, addOption: AddPaymentOption?) = (this as PaymentOptionsContract).handlePaymentSelection(option, addOption)
private fun MvpPresenter.showAddPaymentOption(addOption: AddPaymentOption?) = (this as PaymentOptionsContract).showAddPaymentOption(addOption)
private fun MvpPresenter.setSelectionListener(listener: PaymentMethodsFragment.PaymentOptionListener?) = (this as PaymentOptionsContract).setSelectionListener(listener)
/**
 * The payment token is passed as orderNumber to the contract's showPaymentOptions.
 */
private fun MvpPresenter.bindPaymentOptions(options: PaymentOptions, orderNumber: String?, paymentType: String) = (this as PaymentOptionsContract).showPaymentOptions(options, orderNumber, paymentType)
private fun MvpPresenter.onAddPaymentCancelled() = (this as PaymentOptionsContract).onAddPaymentCancelled()
private fun MvpPresenter.onPaymentOptionPicked(position: Int, option: PaymentOption?) = (this as PaymentOptionsContract).onPaymentOptionPicked(position, option)
private fun MvpPresenter.addPaymentOption(paymentType: String?, hasPaymentTypes: Boolean) = (this as PaymentOptionsContract).addPaymentOption(paymentType, hasPaymentTypes)
