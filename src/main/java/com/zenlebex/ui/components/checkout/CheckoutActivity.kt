/*
 * Hosts the checkout flow in one activity: it inflates and binds the layout, builds a
 * CheckoutPresenter from the app component, and shows each step as a fragment in the container
 * view. Callbacks from those fragments (address list and form, voucher selection, web payment
 * interception, purchase results, password dialog) go to the attached presenter through the
 * checkout contract, and the presenter drives the screen through the CheckoutView methods. The
 * cart and open-order fragments are found again by their tags, which keeps them from being added
 * twice and lets passwords reach them. Web payment results with request code 1 complete the
 * payment.
 */
package com.zenlebex.ui.components.checkout

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenlebex.R
import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.UserWerkUserInfo
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.addresses.form.AddressFormFragment
import com.zenlebex.ui.components.addresses.form.AddressFormFragment.AddressFormListener
import com.zenlebex.ui.components.addresses.list.AddressListFragment
import com.zenlebex.ui.components.addresses.list.AddressListFragment.AddressListListener
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationActivity
import com.zenlebex.ui.components.vouchers.VoucherListFragment.VoucherSelectionListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.basket3.ErrorMessageFormatter
import org.parceler.Parcels
import checkout.CheckoutView as CheckoutPresenterContract
import checkout.CheckoutStep as CheckoutType
import checkout.PaymentAbortFragment
import checkout.ResetCheckoutAction
import checkout.PurchaseCallback
import app.basket6.PasswordDialogFragment
import app.checkout.CheckoutView as CartContract
import app.checkout.CartFragment
import app.mvp.BaseActivity
import app.mvp.BaseFragment2
import app.zalvinia.InterceptCallback
import app.zalvinia.WebUrlInterceptFragment
import app.binding.CheckoutBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.ui.callbacks.LoadingDialog
import checkout.openorder.OpenOrderFragment
import app.scroll.addFragment
import app.scroll.addFragmentToBackStack
import app.scroll.showBackButton
import app.scroll.showErrorDialog
import app.scroll.showMessageDialog
import app.di.AppComponent
import app.setup.ConfigProvider
import app.remote.CheckoutUseCase
import app.remote.RemoteRepositoryHolder
import app.remote.RemoteRepositoryHolderB
import app.remote.RemoteRepositoryHolderC
import app.setup.ApplicationHolder as AppContextProvider

/**
 * Guides processing of the checkout process.
 */
class CheckoutActivity : BaseActivity(), CheckoutView,
    AddressListListener,
    AddressFormListener,
    VoucherSelectionListener,
    InterceptCallback,
    PurchaseCallback {

    /**
     * Set only in injectDependencies; getPresenter and selectedAddressId throw if they are read
     * before that runs, as with any unset lateinit property.
     */
    lateinit var checkoutPresenter: CheckoutPresenter
    /**
     * Holds the dialog from showLoading until releaseLoading dismisses it and sets this back to
     * null.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Passes a password entered in PasswordDialogFragment to the attached presenter;
     * showPasswordDialog sets this listener on each dialog it opens.
     */
    val passwordListener = object : PasswordDialogFragment.PasswordConfirmListener {
        override fun onPasswordConfirmed(password: String) {
            (attachedPresenter as CheckoutPresenterContract?)?.onPasswordSubmitted(password)
        }
    }

    override fun isBackEnabled(): Boolean = true

    public override fun getPresenter(): CheckoutPresenter {
        return checkoutPresenter
    }

    override fun createBinding(): CheckoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_checkout, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.app_bar_layout
        // The app bar and container are only checked for presence and are not kept; only the
        // status view and the toolbar go into the binding. For example, if the layout lacks
        // R.id.container, missingId is R.id.container when the chain stops, and the exception
        // names that resource.
        if ((ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            missingId = R.id.container
            if ((ViewBindings.findChildViewById<View>(view, R.id.container) as FrameLayout?) != null) {
                missingId = R.id.stateLayout
                val stateView: View? = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                if (stateView != null) {
                    // The status view serves as both the root and the statusView of its
                    // StatusBinding; the toolbar below is also passed twice.
                    val statusView = stateView as StatusView
                    val stateLayout = StatusBinding(statusView, statusView)
                    val toolbarView: View? = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                    if (toolbarView != null) {
                        val toolbarActionbar = toolbarView as MaterialToolbar
                        val toolbarLayout = ToolbarBinding(toolbarActionbar, toolbarActionbar)
                        return CheckoutBinding(view as FrameLayout, stateLayout, toolbarLayout)
                    }
                    // Reached only when the toolbar is absent, so the reported ID always matches
                    // the last lookup that failed.
                    missingId = R.id.toolbarLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initToolbar() {
        toolbar = (binding as CheckoutBinding).toolbarLayout.toolbar
    }

    override fun onComplete(type: Int, url: String) {
        // Type 1 matches the request code that showPaymentPopup gives its web fragment;
        // completePayment gets false here and true from onError for the same code.
        if (type == 1) {
            (attachedPresenter as CheckoutPresenterContract?)?.completePayment(url, false)
        }
    }

    override fun navigateBack() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // Pops a single entry, and does nothing when the back stack is empty.
        if (backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun popAllFragments() {
        val count = supportFragmentManager.backStackEntryCount
        // Queues one pop for each entry counted at call time; FragmentManager carries these pops
        // out asynchronously.
        for (i in 0 until count) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun showLoading() {
        loadingDialog = LoadingDialog(this, R.string.loading).apply { show() }
    }

    override fun returnToStart() {
        // Shows the general error message dialog through the private extension at the end of this
        // file.
        showErrorDialog()
    }

    override fun onVoucherAdded(voucher: Voucher) {
        (attachedPresenter as CheckoutPresenterContract?)?.addVoucher(voucher)
    }

    /**
     * Builds the presenter from the app component; this must run before anything reads
     * checkoutPresenter.
     */
    override fun injectDependencies() {
        val component = appComponent() as AppComponent
        checkoutPresenter = CheckoutPresenter(
            CheckoutUseCase(component.cartRepository.get()),
            RemoteRepositoryHolder(component.cartRepository.get()),
            RemoteRepositoryHolderB(component.cartRepository.get()),
            RemoteRepositoryHolderC(component.cartRepository.get()),
            component.createNetworkHelper(),
            ErrorMessageFormatter(component.application.get()),
            component.legalStore.get(),
            component.createStorage(),
            AppContextProvider(component.application.get()),
            component.trackerSource.get(),
            ConfigProvider.provideRemoteConfig(component.appModule)
        )
    }

    override fun onClose() {
        (attachedPresenter as CheckoutPresenterContract?)?.onClose()
    }

    override fun onCancelled() {
        (attachedPresenter as CheckoutPresenterContract?)?.checkShippingAddress()
    }

    override fun closeScreen() {
        finish()
    }

    override fun readIntentExtras() {
        setTitle(getString(R.string.cart))
        val extras = intent.extras
        // Missing keys default to empty strings, so setOrderIds is skipped only when the intent
        // has no extras at all.
        val optOrderId: String? = extras?.getString("order_id", "");
        val extras2 = intent.extras
        val optOrderGroupId: String? = extras2?.getString("order_group_id", "");
        if (optOrderId != null && optOrderGroupId != null) {
            (attachedPresenter as CheckoutPresenterContract?)?.setOrderIds(optOrderId, optOrderGroupId)
        }

        // A checkout_context that is missing or is not a CheckoutType falls back to
        // CheckoutType.CHECKOUT.
        val checkoutType = when(val objExtra = intent.getSerializableExtra("checkout_context")) {
            is CheckoutType -> objExtra
            else -> null
        } ?: CheckoutType.CHECKOUT

        (attachedPresenter as CheckoutPresenterContract?)?.setPaymentType(checkoutType)
    }

    override fun showOpenOrder(openOrderModel: OpenOrderModel, paymentType: String) {
        // Does nothing if a fragment tagged OpenOrderFragment is already present, so repeated
        // calls do not stack copies.
        if (supportFragmentManager.findFragmentByTag("OpenOrderFragment") == null) {
            val openOrderFragment = OpenOrderFragment().apply {
                this.openOrderModel = openOrderModel
                this.paymentType = paymentType
            }
            (binding as CheckoutBinding).toolbarLayout.toolbarActionbar.showBackButton(true)
            addFragment(openOrderFragment, R.id.container, "OpenOrderFragment")
        }
    }

    override fun showAddressList(
        canEdit: Boolean,
        restrictions: List<ErrorHint>
    ) {
        // The first argument is always true, and this activity is the listener that receives the
        // address callbacks below.
        showFragment(
            AddressListFragment.create(
                true,
                canEdit,
                restrictions,
                this
            )
        )
    }

    override fun submitCartPassword(password: String) {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("CartFragment")
        // The password is dropped when no CartFragment has that tag.
        when(fragment) {
            is CartFragment -> fragment.submitPayment(password)
        }
    }

    override fun showPaymentPopup(url: String, schemes: List<String>?) {
        val popupTitle = getString(R.string.payment_popup_content)
        // Request code 1 sends the fragment's outcome to onComplete or onError, which complete the
        // payment only for that code.
        val webContainer =
            WebUrlInterceptFragment.newInstance(
                schemes,
                url,
                this,
                requestCode = 1,
                title = popupTitle
            )
        showFragment(webContainer)
    }

    /**
     * Unlike showPaymentPopup, this lets the caller choose the type, the callback and the title.
     */
    fun showPaymentWebView(
        type: Int,
        callback: InterceptCallback?,
        url: String,
        title: String,
        schemes: List<String>?
    ) {
        val webContainer = WebUrlInterceptFragment.newInstance(
            schemes,
            url,
            callback,
            title,
            type
        )
        showFragment(webContainer)
    }

    /**
     * Every fragment shown this way gets a back-stack entry and turns on the toolbar back button,
     * so navigateBack can pop it.
     */
    fun showFragment(baseFragment: BaseFragment2) {
        (binding as CheckoutBinding).toolbarLayout.toolbarActionbar.showBackButton(true)
        addFragmentToBackStack(baseFragment, R.id.container)
    }

    override fun showCart(checkout: Checkout) {
        val tagFragment = supportFragmentManager.findFragmentByTag("CartFragment")
        // The first call adds a CartFragment that holds the checkout; later calls pass the new
        // checkout to the existing fragment's presenter as a confirmation instead of replacing the
        // fragment.
        if (tagFragment == null) {
            val cartFragment = CartFragment().apply { this.checkout = checkout }
            addFragment(cartFragment, R.id.container, "CartFragment")
        } else {
            val cartFragment = tagFragment as? CartFragment
            (cartFragment?.cartPresenter as CartContract?)?.showCheckoutConfirmation(checkout)
        }
    }

    override fun showState(
        showLoading: Boolean, loginAccess: Boolean, closeScreen: Boolean
    ) {
        // Each flag is applied on its own, in the order loading, empty, error, so several flags
        // call several status methods; with all flags false nothing changes.
        with((binding as CheckoutBinding).stateLayout) {
            if (showLoading) {
                statusView.showLoading()
            }
            if (loginAccess) {
                statusView.showEmpty()
            }
            if (closeScreen) {
                // Retrying from the error state restarts the payment through the presenter.
                statusView.showError(onRetry = { (attachedPresenter as CheckoutPresenterContract?)?.startPayment() })
            }
        }
    }

    override fun showPasswordDialog(errorMessage: String) {
        PasswordDialogFragment().apply {
            this.errorMessage = errorMessage
            listener = passwordListener
            show(supportFragmentManager, "PasswordDialog")
        }
    }

    override fun submitOpenOrderPassword(password: String) {
        // Only an OpenOrderFragment with that tag receives the password; otherwise it is dropped.
        val fragment = supportFragmentManager.findFragmentByTag("OpenOrderFragment")
        when (fragment) {
            is OpenOrderFragment -> fragment.onPaymentSectionRequested(password)
        }
    }

    override fun openOrderConfirmation(info: UserWerkUserInfo?) {
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        // The user info is wrapped with Parceler and stored under the key order_id.
        intent.putExtra("order_id", Parcels.wrap(info))
        startActivity(intent)
    }

    override fun showPaymentAborted() {
        val msg = getString(R.string.payment_aborted_message)
        val paymentAbortFrag = PaymentAbortFragment().apply { errorMessage = msg }
        // Added with an empty tag, so it cannot be found by tag the way the cart and open-order
        // fragments can.
        addFragment(paymentAbortFrag, R.id.container, "")
    }

    override fun showMessage(message: String) {
        showMessageDialog(this, message, ResetCheckoutAction)
    }

    override fun onError(statusCode: Int, url: String) {
        // Uses the same request-code check as onComplete, but passes true instead of false to
        // completePayment.
        if (statusCode == 1) {
            (attachedPresenter as CheckoutPresenterContract?)?.completePayment(url, true)
        }
    }

    override fun onPurchaseError(throwable: Throwable) {
        (attachedPresenter as CheckoutPresenterContract?)?.onError(throwable)
    }

    /**
     * info must not be null: the private extension below forwards it with !!, which throws on
     * null.
     */
    override fun onPurchaseCompleted(
        checkoutResult: CheckoutResult,
        info: PurchaseInfo?,
        paymentType: String
    ) {
        (attachedPresenter as CheckoutPresenterContract?)?.onPurchaseCompleted(checkoutResult, info, paymentType)
    }

    /**
     * Opens the address form filled with the chosen address, as a back-stack entry.
     */
    override fun onAddressChosen(
        address: Address,
        setDefaultAddress: Boolean,
        errorHints: List<ErrorHint>,
        addressCount: Int
    ) {
        val addressFragment =
            AddressFormFragment.newInstance(
                address,
                setDefaultAddress,
                errorHints,
                this,
                addressCount
            )
        showFragment(addressFragment)
    }

    /**
     * Opens the form's default instance with the same default flag, hints and address count.
     */
    override fun onAddressesReloaded(
        addressCount: Int,
        panError: List<ErrorHint>,
        setDefaultAddress: Boolean
    ) {
        val newDefaultInstance = AddressFormFragment.newDefaultInstance(
            setDefaultAddress,
            panError,
            this,
            addressCount
        )
        showFragment(newDefaultInstance)
    }

    /**
     * Saved and edited addresses are sent with the mode "change", while onAddressUpdated sends
     * "new".
     */
    override fun onAddressSaved(
        address: Address,
        setDefaultAddress: Boolean,
        addressCount: Int
    ) {
        (attachedPresenter as CheckoutPresenterContract?)?.setBasketAddress(address, setDefaultAddress, addressCount, "change")
    }

    override fun onAddressUpdated(
        address: Address,
        setDefaultAddress: Boolean,
        addressCount: Int
    ) {
        (attachedPresenter as CheckoutPresenterContract?)?.setBasketAddress(address, setDefaultAddress, addressCount, "new")
    }

    override fun onAddressEdited(
        address: Address,
        setDefaultAddress: Boolean,
        addressCount: Int
    ) {
        (attachedPresenter as CheckoutPresenterContract?)?.setBasketAddress(address, setDefaultAddress, addressCount, "change")
    }

    /**
     * Passes the reported address count on to the presenter's setPaymentStep.
     */
    override fun onAddressRemoved(addressCount: Int) {
        (attachedPresenter as CheckoutPresenterContract?)?.setPaymentStep(addressCount)
    }

    /**
     * Read from the presenter's addressIndex on every access.
     */
    override val selectedAddressId: Int
        get() = checkoutPresenter.addressIndex

    override fun releaseLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Hides the inline status view; the modal loading dialog is closed separately by
     * releaseLoading.
     */
    override fun hideLoading() {
        (binding as CheckoutBinding).stateLayout.statusView.hide()
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}

/**
 * These wrappers bind the activity or contract to the app.scroll helpers and contract methods;
 * onClose maps to updateView, and onPurchaseCompleted maps to onPaymentResult.
 */
private fun AppCompatActivity.addFragment(fragment: Fragment, containerViewId: Int, tag: String): Unit = addFragment(this, fragment, containerViewId, tag)
private fun AppCompatActivity.addFragmentToBackStack(fragment: BaseFragment2, containerViewId: Int): Unit = addFragmentToBackStack(this, fragment, containerViewId)
private fun CheckoutPresenterContract.onClose() = updateView()
private fun CheckoutPresenterContract.onPurchaseCompleted(result: CheckoutResult, info: PurchaseInfo?, paymentType: String) = onPaymentResult(result, info!!, paymentType)
/**
 * Always shows the general error message string.
 */
private fun AppCompatActivity.showErrorDialog() = showErrorDialog(this, getString(R.string.error_general_message))
