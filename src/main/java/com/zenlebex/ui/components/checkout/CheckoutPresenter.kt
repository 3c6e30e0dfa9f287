/*
 * Runs the checkout screen. It loads either the basket or an existing open order, applies address
 * and voucher changes, and reacts to payment results by finishing the purchase, opening the
 * provider's payment page, or switching to the open-order flow. The paymentType field routes
 * startPayment and onPasswordSubmitted. checkOut, orderId, orderGroupId, transactionId and
 * purchaseInfo are filled by earlier calls and read by later ones. So onPaymentResult must run
 * before completePayment and trackPurchase, and a basket must have loaded before
 * checkShippingAddress. The private extensions at the end map the short names used here onto
 * repository, preferences, error-mapper and view members.
 */
package com.zenlebex.ui.components.checkout

import androidx.core.app.SchedulerHelper
import app.rx.functions.BasketManager as BasketStateTracker
import checkoutflow.CheckoutBasketListener
import checkout.CheckoutView as CheckoutPresenterContract
import checkout.CheckoutStep
import checkout.OpenOrderHandler
import checkout.PaymentResultHandler
import com.zenlebex.core.B4FApp
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.UserWerkUserInfo
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.repository.remote.user.UserStub
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.service.model.LocalisedApiError
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.basket3.ErrorMessageFormatter as ApiErrorMapper
import app.basket3.PriceFormatter as ErrorMessageFormatter
import app.setup.ApplicationHolder as UserWerkInfoProvider
import app.scroll.isRestricted
import app.scroll.putBoolean as saveBoolean
import network.mapApiErrors
import network.mapCompletableErrors
import app.remote.CheckoutUseCase as BasketRepository
import app.remote.RemoteRepositoryHolderC as OpenOrderRepository
import app.remote.RemoteRepositoryHolderB as OrderRepository
import app.remote.RemoteRepositoryHolder as VoucherRepository
import app.localstore.LocalUserStore as AppPreferences
import java.text.SimpleDateFormat

class CheckoutPresenter(
    private val basketRepository: BasketRepository,
    private val voucherRepository: VoucherRepository,
    private val orderRepository: OrderRepository,
    private val openOrderRepository: OpenOrderRepository,
    private val errorMessageFormatter: ErrorMessageFormatter,
    private val checkoutApi: ApiErrorMapper<Checkout>,
    private val basketStateTracker: BasketStateTracker,
    private val preferences: AppPreferences,
    private val applicationContext: UserWerkInfoProvider,
    private val trackingUtils: TrackingUtils,
    private val remoteConfig: FirebaseRemoteConfig
) : BasePresenter<CheckoutView>(), CheckoutPresenterContract {
    /**
     * Set by onBasketLoaded, addVoucher, removeVoucher and setBasketAddress. Reading it before any
     * of these has run (checkShippingAddress, trackPurchase, or sendUserInfo in CHECKOUT mode)
     * throws UninitializedPropertyAccessException.
     */
    lateinit var checkOut: Checkout
    private val emptyString: String = ""
    /**
     * Filled by onPaymentResult, and left empty when the result carries no transaction id.
     * completePayment sends it both when completing and when aborting.
     */
    var transactionId: String = ""
    /**
     * The generated setter would otherwise be setPaymentType(CheckoutStep) on the JVM, which
     * clashes with the overridden setPaymentType(step) below.
     */
    @set:JvmName("assignPaymentType")
    var paymentType: CheckoutStep = CheckoutStep.CHECKOUT
    var orderId: String = ""
    private var orderGroupId: String = ""
    /**
     * Assigned only in onOpenOrderModelReceived. sendUserInfo reads it in OPEN_ORDER mode, so that
     * path needs a successful loadOpenOrder first.
     */
    private lateinit var openOrderModel: OpenOrderModel
    lateinit var purchaseInfo: PurchaseInfo
    /**
     * updateView closes the screen when this is 0 and shows the overview for any other value.
     */
    private var paymentStep: Int = 0
    var paymentMethod: String = ""
    /**
     * Overwritten only by non-postal address selections in setBasketAddress. trackPurchase reports
     * it together with shippingAddressType.
     */
    private var billingAddressType: String = "existing"
    private var shippingAddressType: String = "packstation"
    var addressIndex: Int = 0
    /**
     * Holds this presenter. It is added in addPaymentListener and removed in removePaymentListener
     * and at the start of onPaymentResult.
     */
    private val listener = CheckoutBasketListener(this)


    override fun onViewReady() {
        view?.initViews()
    }

    /**
     * Used as an expression, this when must cover every CheckoutStep value, so adding a value
     * forces a new branch here.
     */
    override fun startPayment() = when (paymentType) {
        CheckoutStep.OPEN_ORDER -> loadOpenOrder()
        CheckoutStep.CHECKOUT -> checkPayment()
    }

    fun loadOpenOrder() {
        // The id is copied when the call is made, so the filter compares against the orderId
        // current at that moment, not at emission.
        val openOrderId = orderId
        // Because of the safe call, nothing is subscribed when disposable is null. The group is
        // flattened into one OpenOrderModel per order and the one with a matching orderNumber is
        // kept. For example, with orders A and B and orderId "B", B's model is emitted. If nothing
        // matches, firstOrError fails and the error handler closes the screen.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                openOrderRepository.apiManager.api.getOrderGroup(orderGroupId)
                    .map { LinkedOrderGroup(it.getFirstResult()) }
                    .toObservable()
                    .flatMapIterable { group -> group.orders.map { OpenOrderModel(it, group.raw) } }
                    .filter { it.order.raw.orderNumber == openOrderId }
                    .firstOrError()
            )
                .doOnSubscribe { view?.updateLoadingState(true, false) }
                .subscribe(::onOpenOrderModelReceived, ::onOpenOrderModelError)
        )
    }

    private fun checkPayment() {
        // The basket comes from basketRepository. On success it goes through onBasketLoaded; on
        // failure the screen closes.
        disposable?.add(
            SchedulerHelper.applySchedulers(basketRepository.getCheckout())
                .doOnSubscribe { view?.updateLoadingState(true, false) }
                .subscribe(::onBasketLoaded, ::onBasketLoadingError)
        )
    }

    private fun onBasketLoaded(order: Checkout) {
        checkOut = order
        handleCheckoutLoaded(order)
    }

    override fun updateView() {
        if (paymentStep == 0) view?.close()
        else view?.showOverview()
    }

    override fun checkShippingAddress() {
        // Needs checkOut to be loaded. Both a shipping address that passes the restriction check
        // and a billing address are needed to return to the overview; otherwise the screen closes.
        if (checkOut.shippingAddress != null
            && !checkOut.shippingAddress!!.isRestricted(checkOut.restrictions)
            && checkOut.billingAddress != null
        )
            view?.showOverview()
        else
            view?.close()
    }

    override fun addPaymentListener() {
        // The listener is added straight to the tracker's list while holding the tracker's
        // monitor.
        synchronized(basketStateTracker) {
            basketStateTracker.listeners.add(listener)
        }
    }

    override fun removePaymentListener() {
        basketStateTracker.removeListener(listener)
    }

    override fun addVoucher(voucher: Voucher) {
        // The voucher's type name and id are sent, response errors are mapped, and the result is
        // dropped. The basket is then fetched again, so the shown checkout reflects the server
        // after the change. The loading indicator hides in doFinally on success and on error.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                voucherRepository.apiManager.api.service.addVoucherToBasket(voucher.voucherType.name, voucher.id)
                    .mapApiErrors()
                    .ignoreElement()
                    .andThen(basketRepository.getCheckout())
            )
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .subscribe({
                    checkOut = it
                    handleCheckoutLoaded(checkOut)
                    // Runs after handleCheckoutLoaded, so whatever screen that method showed is
                    // followed by popping all fragments.
                    view?.showOverview()
                }, {
                    view?.showError(errorMessageFormatter.getMessage(it))
                })
        )
    }

    override fun removeVoucher() {
        // Works like addVoucher but stays on the screen chosen by handleCheckoutLoaded instead of
        // popping fragments afterwards.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                voucherRepository.apiManager.api.service.deleteVoucherFromBasket()
                    .mapApiErrors()
                    .ignoreElement()
                    .andThen(basketRepository.getCheckout())
            )
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .subscribe({
                    checkOut = it
                    handleCheckoutLoaded(checkOut)
                }, { view?.showError(errorMessageFormatter.getMessage(it)) })
        )
    }

    override fun setPaymentType(step: CheckoutStep) {
        paymentType = step
        // Changing the type reloads right away: the open order for OPEN_ORDER, the basket for
        // CHECKOUT.
        startPayment()
    }


    /**
     * When the payment completed, the server is asked to complete the transaction with the
     * returned url. A success closes the screen after showing the confirmation and tracking the
     * purchase; an unsuccessful result goes through onPaymentFailed, and API errors go to onError.
     */
    override fun completePayment(url: String, paymentCompleted: Boolean) {
        if (paymentCompleted) {
            disposable?.add(
                SchedulerHelper.applySchedulers(
                    orderRepository.apiManager.api.service.completePayment(transactionId, url)
                        .map { it.data }
                        .mapApiErrors()
                )
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .subscribe({
                        // return@subscribe leaves only the lambda. In CHECKOUT mode the
                        // PaymentResultHandler receives the unsuccessful result; in OPEN_ORDER
                        // mode the aborted screen shows instead.
                        if (!it.success) return@subscribe onPaymentFailed { PaymentResultHandler(this)(it) }
                        sendUserInfo(orderId)
                        view?.close()
                        trackPurchase()
                    }, ::onError)
            )
        } else {
            // An aborted payment goes on as a failed one; errors of the abort are ignored, and the
            // flag below is written right away without waiting for the call.
            disposable?.add(
                SchedulerHelper.applySchedulers(
                    orderRepository.apiManager.api.service.abortPayment(transactionId, "MkmJbCqfhLmU1VflDAGGSvW587jWFC")
                        .mapApiErrors()
                )
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .subscribe({ onPaymentFailed { OpenOrderHandler(this)(it) } }, {})
            )
            // Only when the remote config boolean is true, and independent of whether the abort
            // call succeeds.
            if (remoteConfig.getBoolean("android_force_recent_buyer_flag"))
                preferences.sharedPreferences.saveBoolean("isRecentBuyer", true)
        }
    }

    /**
     * A failed or cancelled payment closes the provider page: a new order goes on as an open
     * order, an open order shows the payment-aborted screen.
     */
    private fun onPaymentFailed(switchToOpenOrder: () -> Unit) {
        view?.popAllFragments()
        if (paymentType == CheckoutStep.OPEN_ORDER) view?.showPaymentAborted() else switchToOpenOrder()
    }

    /**
     * The ids are stored and the basket tracker is detached and reset before branching, so every
     * outcome starts from a reset basket. A non-empty redirect url opens the payment page (a null
     * intercept list becomes empty); otherwise the payment either succeeded or failed.
     */
    override fun onPaymentResult(checkoutResult: CheckoutResult, purchaseInfo: PurchaseInfo, paymentType: String) {
        this.purchaseInfo = purchaseInfo
        paymentMethod = paymentType
        transactionId = checkoutResult.paymentTransactionId ?: ""
        orderId = checkoutResult.orderId
        orderGroupId = checkoutResult.orderGroupId
        basketStateTracker.removeListener(listener)
        basketStateTracker.reset()
        val redirectUrl = checkoutResult.redirectUrl
        if (!redirectUrl.isNullOrEmpty()) {
            view?.openPaymentPage(redirectUrl, checkoutResult.interceptUrls ?: emptyList())
        } else if (checkoutResult.paymentSucceeded) {
            sendUserInfo(checkoutResult.orderId)
            view?.close()
            trackPurchase()
        } else {
            // A failed payment continues as an open order
            if (this.paymentType != CheckoutStep.OPEN_ORDER) {
                // The type is switched first so that later password prompts and restarts use the
                // open-order path. loadOpenOrder then uses the orderId and orderGroupId stored
                // just above.
                this.paymentType = CheckoutStep.OPEN_ORDER
                loadOpenOrder()
            }
            val message = checkoutApi.getErrorMessage(checkoutResult.paymentErrors)
            val passwordErrorCodes = arrayOf("user.passwordInvalid")
            // For example, errors containing code "user.passwordInvalid" open the password dialog
            // with the joined message. Null errors make the safe call yield null, which leads to a
            // plain error message.
            val passwordInvalid =
                checkoutResult.paymentErrors?.firstOrNull { it.code in passwordErrorCodes } != null
            if (passwordInvalid)
                view?.showPasswordPrompt(message)
            else
                view?.showError(message)
        }
    }


    override fun onPasswordSubmitted(password: String) {
        // Resubmits with the password through the view, matching the current flow.
        when (paymentType) {
            CheckoutStep.OPEN_ORDER -> view?.payOpenOrder(password)
            CheckoutStep.CHECKOUT -> view?.placeOrder(password)
        }
    }

    override fun setPaymentStep(step: Int) {
        this.paymentStep = step
    }

    override fun setBasketAddress(address: Address, postal: Boolean, addressIndex: Int, addressState: String) {
        // With postal true, the address is sent as billing only and shipping stays null. With
        // postal false, it becomes the shipping address and the addressState is kept for tracking.
        // For example, a non-postal PACKSTATION address sends shippingId = its id and billingId =
        // null. A failure closes the screen.
        this.addressIndex = addressIndex
        if (!postal)
            billingAddressType = addressState
        val billingId: String?
        var shippingId: String? = null
        if (postal) {
            billingId = address.id
        } else {
            shippingId = address.id
            // A postal address chosen for shipping is used for billing as well
            billingId = if (address.addressType == Address.Type.POSTALADDRESS) address.id else null
        }
        disposable?.add(
            SchedulerHelper.applySchedulers(
                orderRepository.apiManager.api.service.setBasketAddresses(shippingId, billingId)
                    .mapCompletableErrors()
                    .andThen(basketRepository.getCheckout())
            )
                .doOnSubscribe { view?.updateLoadingState(true, false) }
                .doFinally { view?.hideLoading() }
                .subscribe({
                    checkOut = it
                    // The chosen address closes the address screens before the checkout goes on.
                    view?.showOverview()
                    handleCheckoutLoaded(it)
                }, {
                    view?.updateLoadingState(false, true)
                })
        )
    }

    /**
     * Decides the next screen. If the shipping address is missing or restricted, or the one-shot
     * "showAddress" flag is set, the shipping address list shows with the restrictions. If
     * shipping is fine but billing is missing, the billing list shows without restrictions.
     * Otherwise the cart shows.
     */
    fun handleCheckoutLoaded(checkout: Checkout) {
        view?.hideLoading()
        shippingAddressType = if ((checkout.shippingAddress?.addressType == Address.Type.PACKSTATION)) {
            "packstation"
        } else {
            "personal address"
        }
        if (checkout.extendedOrderId.isNullOrEmpty())
            // Replaces a null or empty extendedOrderId with an empty string so later readers never
            // see null.
            checkout.extendedOrderId = emptyString
        if (checkout.shippingAddress == null
            || checkout.shippingAddress!!.isRestricted(checkout.restrictions)
            || preferences.sharedPreferences.getBoolean("showAddress", false)
        ) {
            // The flag is cleared as soon as it is consumed, so it forces the address list only
            // once.
            preferences.sharedPreferences.saveBoolean("showAddress", false)
            view?.showAddressSelection(false, checkout.restrictions)
        } else {
            if (checkout.billingAddress == null) {
                view?.showAddressSelection(true, emptyList())
            } else {
                view?.showCheckout(checkout)
            }
        }
    }

    private fun onOpenOrderModelReceived(openOrderModel: OpenOrderModel) {
        view?.hideOpenOrderLoading()
        this.openOrderModel = openOrderModel
        // Recomputed from the open order's shipping address, as handleCheckoutLoaded does for the
        // basket, so trackPurchase reports the current flow.
        shippingAddressType = if (openOrderModel.shippingAddress?.addressType == Address.Type.PACKSTATION) {
            "packstation"
        } else {
            "personal address"
        }
        view?.showOpenOrder(this.openOrderModel, paymentMethod)
    }

    private fun onOpenOrderModelError(throwable: Throwable) {
        view?.updateLoadingState(false, true)
    }

    private fun onBasketLoadingError(throwable: Throwable) {
        view?.updateLoadingState(false, true)
    }

    override fun onError(throwable: Throwable) {
        // A missing password opens the dialog with an empty message. Other API errors show their
        // joined localised messages, and any other throwable returns to the start.
        when (throwable) {
            is ApiErrorException -> when {
                checkoutApi.hasErrorCode(throwable, "user.passwordMissing") -> {
                    view?.showPasswordPrompt("")
                }
                else -> view?.showError(checkoutApi.getErrorMessage(throwable.errors))
            }
            else -> view?.showGenericError()
        }
    }

    override fun setOrderIds(orderId: String, orderGroupId: String) {
        this.orderId = orderId
        this.orderGroupId = orderGroupId
    }

    /**
     * Builds the confirmation data from the open order or from the basket, depending on
     * paymentType. In OPEN_ORDER mode, street and house number are emptied before use. In CHECKOUT
     * mode, a missing billing address falls back to an empty Address. The birth date is formatted
     * as yyyy-MM-dd, and an app flag is switched off on the application instance before the
     * confirmation opens.
     */
    fun sendUserInfo(orderId: String) {
        val billingAddress: Address
        val cost: String
        if (paymentType == CheckoutStep.OPEN_ORDER) {
            billingAddress = openOrderModel.billingAddress
            billingAddress.street = ""
            billingAddress.houseNo = ""
            cost = openOrderModel.order.raw.totalAmountString
        } else {
            billingAddress = checkOut.billingAddress ?: Address()
            cost = checkOut.cost.totalAmount()
        }
        val userDetails = (applicationContext.application as B4FApp).userDetails
        val userWerkUserInfo = UserWerkUserInfo(
            orderId,
            cost,
            "",
            billingAddress.givenName,
            billingAddress.familyName,
            "",
            billingAddress.postalCode,
            billingAddress.city,
            billingAddress.street ?: "",
            billingAddress.houseNo,
            userDetails.email ?: "",
            userDetails.birthDate?.let { SimpleDateFormat("yyyy-MM-dd").format(it) } ?: "",
            billingAddress.phoneNo,
            billingAddress.country.name
        )
        B4FApp.instance?.setUserWerkEnabled(false)
        view?.showUserWerk(userWerkUserInfo)
    }

    fun trackPurchase() {
        // Needs purchaseInfo from onPaymentResult and a loaded checkOut. The voucher id is passed
        // as null when the basket has no voucher.
        trackingUtils.trackPurchase(purchaseInfo, paymentMethod, checkOut.voucher?.id)
        trackingUtils.trackCheckoutAddresses(purchaseInfo, billingAddressType, shippingAddressType)
        // First-purchase tracking runs only when "isNewMember" is set and the tracker exists.
        if (preferences.sharedPreferences.getBoolean("isNewMember", false)) {
            trackingUtils.firstPurchaseTracker?.trackFirstPurchase(purchaseInfo, true)
        }
    }
}

/**
 * Short aliases for repository, preferences and error-mapper members that keep the presenter's
 * calls readable.
 */
private val VoucherRepository.apiManager get() = remoteRepository.sessionStore
private val OrderRepository.apiManager get() = remoteRepository.sessionStore
private val OpenOrderRepository.apiManager get() = remoteRepository.sessionStore
private val UserStub.service get() = this
private val <T> ApiResponse<T>.data get() = getFirstResult()
private val AppPreferences.sharedPreferences get() = preferences
private fun ErrorMessageFormatter.getMessage(error: Throwable) = errorMessage(error)
private fun ApiErrorMapper<*>.getErrorMessage(errors: List<LocalisedApiError>?) = ApiErrorMapper.joinErrorMessages(errors)
private fun ApiErrorMapper<*>.hasErrorCode(error: ApiErrorException, code: String) = ApiErrorMapper.containsErrorCode(error, code)
private fun CheckoutView.initViews() = readIntentExtras()
/**
 * updateLoadingState(false, true) hides loading and closes the screen, which is how load and
 * address errors end the checkout.
 */
private fun CheckoutView.updateLoadingState(loading: Boolean, error: Boolean) = showState(showLoading = loading, closeScreen = error)
private fun CheckoutView.close() = closeScreen()
/**
 * showOverview only pops all fragments, returning to whatever screen lies beneath them.
 */
private fun CheckoutView.showOverview() = popAllFragments()
private fun CheckoutView.showError(message: String) = showMessage(message)
private fun CheckoutView.openPaymentPage(url: String, interceptUrls: List<String>) = showPaymentPopup(url, interceptUrls)
private fun CheckoutView.showPasswordPrompt(message: String) = showPasswordDialog(message)
private fun CheckoutView.payOpenOrder(password: String) = submitOpenOrderPassword(password)
private fun CheckoutView.placeOrder(password: String) = submitCartPassword(password)
private fun CheckoutView.showAddressSelection(billing: Boolean, restrictions: List<ErrorHint>) = showAddressList(billing, restrictions)
private fun CheckoutView.showCheckout(checkout: Checkout) = showCart(checkout)
private fun CheckoutView.hideOpenOrderLoading() = hideLoading()
/**
 * Unknown errors reset the flow to its start rather than showing a message.
 */
private fun CheckoutView.showGenericError() = returnToStart()
private fun CheckoutView.showUserWerk(info: UserWerkUserInfo) = openOrderConfirmation(info)
