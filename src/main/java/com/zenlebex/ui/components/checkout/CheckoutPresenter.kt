package com.zenlebex.ui.components.checkout

import androidx.core.app.SchedulerHelper as m_2
import app.rx.functions.BasketManager
import checkoutflow.CheckoutBasketListener
import checkout.CheckoutView as CheckoutPresenterContract
import checkout.CheckoutStep
import com.zenlebex.core.B4FApp
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.UserWerkUserInfo
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.basket3.PriceFormatter
import app.basket3.ErrorMessageFormatter
import app.setup.ApplicationHolder
import app.scroll.isRestricted
import app.scroll.putBoolean as saveBoolean
import network.mapApiErrors
import network.mapCompletableErrors
import app.remote.CheckoutUseCase
import app.remote.RemoteRepositoryHolder
import app.remote.RemoteRepositoryHolderB
import app.remote.RemoteRepositoryHolderC
import app.localstore.LocalUserStore
import java.text.SimpleDateFormat

class CheckoutPresenter(
    private val basketRepository: CheckoutUseCase,
    private val voucherRepository: RemoteRepositoryHolder,
    private val orderRepository: RemoteRepositoryHolderB,
    private val openOrderRepository: RemoteRepositoryHolderC,
    private val errorMessageFormatter: PriceFormatter,
    private val checkoutApi: ErrorMessageFormatter<Checkout>,
    private val basketStateTracker: BasketManager,
    private val preferences: LocalUserStore,
    private val applicationContext: ApplicationHolder,
    private val trackingUtils: TrackingUtils,
    private val remoteConfig: FirebaseRemoteConfig
) : BasePresenter<CheckoutView>(), CheckoutPresenterContract {
    /**
     * Read by checkShippingAddress, sendUserInfo and trackPurchase; each throws if no checkout has
     * loaded yet.
     */
    lateinit var checkOut: Checkout
    private val emptyString: String = ""
    var transactionId: String = ""
    var paymentType: CheckoutStep = CheckoutStep.CHECKOUT
    var orderId: String = ""
    private var orderGroupId: String = ""
    private lateinit var openOrderModel: OpenOrderModel
    lateinit var purchaseInfo: PurchaseInfo
    private var paymentStep: Int = 0
    var paymentMethod: String = ""
    /**
     * Reported by trackPurchase; shippingAddressType is overwritten whenever a checkout or open
     * order loads.
     */
    private var billingAddressType: String = "existing"
    private var shippingAddressType: String = "packstation"
    var addressIndex: Int = 0
    /**
     * A single instance, so add and remove refer to the same listener object.
     */
    private val listener = CheckoutBasketListener(this)


    override fun onViewReady() {
        view?.readIntentExtras()
    }

    override fun startPayment() = when (paymentType) {
        CheckoutStep.OPEN_ORDER -> loadOpenOrder()
        CheckoutStep.CHECKOUT -> checkPayment()
    }

    fun loadOpenOrder() {
        // The id is copied here, so the filter keeps using the value from call time even if
        // orderId changes later. If no order in the group matches, firstOrError fails and the
        // error state is shown.
        val openOrderId = orderId
        disposable?.add(
            m_2.applySchedulers(
                openOrderRepository.remoteRepository.sessionStore.userStub.getOrderGroup(orderGroupId)
                    .map { LinkedOrderGroup(it.getFirstResult()) }
                    .toObservable()
                    .flatMapIterable { group -> group.orders.map { OpenOrderModel(it, group.raw) } }
                    .filter { it.order.raw.orderNumber == openOrderId }
                    .firstOrError()
            )
                .doOnSubscribe { view?.showState(showLoading = true) }
                .subscribe(::onOpenOrderModelReceived, ::onOpenOrderModelError)
        )
    }

    private fun checkPayment() {
        disposable?.add(
            m_2.applySchedulers(basketRepository.getCheckout())
                .doOnSubscribe { view?.showState(showLoading = true) }
                .subscribe(::onBasketLoaded, ::onBasketLoadingError)
        )
    }

    private fun onBasketLoaded(order: Checkout) {
        checkOut = order
        handleCheckoutLoaded(order)
    }

    override fun updateView() {
        // Step 0 closes; any other value returns to the overview.
        if (paymentStep == 0) view?.closeScreen()
        else view?.popAllFragments()
    }

    /**
     * The overview needs a shipping address that isn't restricted plus a billing address; anything
     * else closes.
     */
    override fun checkShippingAddress() {
        if (checkOut.shippingAddress != null
            && !checkOut.shippingAddress!!.isRestricted(checkOut.restrictions)
            && checkOut.billingAddress != null
        )
            view?.popAllFragments()
        else
            view?.closeScreen()
    }

    override fun addPaymentListener() {
        synchronized(basketStateTracker) {
            basketStateTracker.listeners.add(listener)
        }
    }

    override fun removePaymentListener() {
        basketStateTracker.removeListener(listener)
    }

    override fun addVoucher(voucher: Voucher) {
        disposable?.add(
            m_2.applySchedulers(
                voucherRepository.remoteRepository.sessionStore.userStub.addVoucherToBasket(voucher.voucherType.name, voucher.id)
                    .mapApiErrors()
                    .ignoreElement()
                    .andThen(basketRepository.getCheckout())
            )
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .subscribe({
                    checkOut = it
                    handleCheckoutLoaded(checkOut)
                    // Comes after handleCheckoutLoaded, so the overview is the last view request
                    // on success whatever that method chose.
                    view?.popAllFragments()
                }, {
                    view?.showMessage(errorMessageFormatter.errorMessage(it))
                })
        )
    }

    override fun removeVoucher() {
        disposable?.add(
            m_2.applySchedulers(
                voucherRepository.remoteRepository.sessionStore.userStub.deleteVoucherFromBasket()
                    .mapApiErrors()
                    .ignoreElement()
                    .andThen(basketRepository.getCheckout())
            )
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .subscribe({
                    checkOut = it
                    handleCheckoutLoaded(checkOut)
                }, { view?.showMessage(errorMessageFormatter.errorMessage(it)) })
        )
    }

    /**
     * Setting the type restarts loading immediately.
     */
    override fun setPaymentType(step: CheckoutStep) {
        paymentType = step
        startPayment()
    }


    override fun completePayment(url: String, paymentCompleted: Boolean) {
        if (paymentCompleted) {
            disposable?.add(
                m_2.applySchedulers(
                    basketRepository.remoteRepository.sessionStore.userStub.completePayment(transactionId, url)
                        .map { it.getFirstResult() }
                        .mapApiErrors()
                )
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .subscribe({
                        // trackPurchase below reads both purchaseInfo and checkOut; either one
                        // still unset throws UninitializedPropertyAccessException.
                        sendUserInfo(orderId)
                        view?.closeScreen()
                        trackPurchase()
                    }, ::onError)
            )
        } else {
            // The abort result and its errors are ignored, and the flag below is written right
            // away without waiting for the call.
            disposable?.add(
                m_2.applySchedulers(
                    basketRepository.remoteRepository.sessionStore.userStub.abortPayment(transactionId, "MkmJbCqfhLmU1VflDAGGSvW587jWFC")
                        .mapApiErrors()
                )
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .subscribe({}, {})
            )
            // The recent-buyer flag is written only on the abort path and only when the remote
            // config switch is on.
            if (remoteConfig.getBoolean("android_force_recent_buyer_flag"))
                preferences.preferences.saveBoolean("isRecentBuyer", true)
        }
    }

    /**
     * Runs for every result: the basket listener is dropped and the tracker reset before the
     * outcome is known, so a failed payment also ends basket tracking.
     */
    override fun onPaymentResult(checkoutResult: CheckoutResult, purchaseInfo: PurchaseInfo, paymentType: String) {
        this.purchaseInfo = purchaseInfo
        paymentMethod = paymentType
        // A null transaction id becomes an empty string, which completePayment and abortPayment
        // then send as-is.
        transactionId = checkoutResult.paymentTransactionId ?: ""
        orderId = checkoutResult.orderId
        orderGroupId = checkoutResult.orderGroupId
        basketStateTracker.removeListener(listener)
        basketStateTracker.reset()
        val redirectUrl = checkoutResult.redirectUrl
        // A redirect URL takes precedence over paymentSucceeded; the flow then continues on the
        // payment page and paymentSucceeded is not read.
        if (!redirectUrl.isNullOrEmpty()) {
            view?.showPaymentPopup(redirectUrl, checkoutResult.interceptUrls ?: emptyList())
        } else if (checkoutResult.paymentSucceeded) {
            sendUserInfo(checkoutResult.orderId)
            view?.closeScreen()
            trackPurchase()
        } else {
            // A failed payment continues as an open order
            if (this.paymentType != CheckoutStep.OPEN_ORDER) {
                // Switches only once; when already an open order, the order is not reloaded and
                // only the error or prompt is shown.
                this.paymentType = CheckoutStep.OPEN_ORDER
                loadOpenOrder()
            }
            val message = ErrorMessageFormatter.joinErrorMessages(checkoutResult.paymentErrors)
            val passwordErrorCodes = arrayOf("user.passwordInvalid")
            // Any payment error with code user.passwordInvalid turns the message into a password
            // prompt; null paymentErrors count as no match.
            val passwordInvalid =
                checkoutResult.paymentErrors?.firstOrNull { it.code in passwordErrorCodes } != null
            if (passwordInvalid)
                view?.showPasswordDialog(message)
            else
                view?.showMessage(message)
        }
    }


    override fun onPasswordSubmitted(password: String) {
        when (paymentType) {
            CheckoutStep.OPEN_ORDER -> view?.submitOpenOrderPassword(password)
            CheckoutStep.CHECKOUT -> view?.submitCartPassword(password)
        }
    }

    override fun setPaymentStep(step: Int) {
        this.paymentStep = step
    }

    override fun setBasketAddress(address: Address, postal: Boolean, addressIndex: Int, addressState: String) {
        this.addressIndex = addressIndex
        // Only shipping selections record addressState. It is stored before the request and kept
        // even if the request fails.
        if (!postal)
            billingAddressType = addressState
        val billingId: String?
        var shippingId: String? = null
        // Postal: only the billing id is sent and shipping stays null. Otherwise shipping is set,
        // and billing only when the chosen address is itself a postal address.
        if (postal) {
            billingId = address.id
        } else {
            shippingId = address.id
            // A postal address chosen for shipping is used for billing as well
            billingId = if (address.addressType == Address.Type.POSTALADDRESS) address.id else null
        }
        disposable?.add(
            m_2.applySchedulers(
                orderRepository.remoteRepository.sessionStore.userStub.setBasketAddresses(shippingId, billingId)
                    .mapCompletableErrors()
                    .andThen(basketRepository.getCheckout())
            )
                .doOnSubscribe { view?.showState(showLoading = true) }
                .doFinally { view?.hideLoading() }
                .subscribe({
                    checkOut = it
                    handleCheckoutLoaded(it)
                }, {
                    // On failure checkOut keeps its previous value.
                    view?.showState(closeScreen = true)
                })
        )
    }

    /**
     * Precedence: a missing or restricted shipping address, or a pending showAddress flag, opens
     * address selection with the restrictions. Otherwise a missing billing address opens selection
     * without restrictions. Only then is the checkout shown.
     */
    fun handleCheckoutLoaded(checkout: Checkout) {
        view?.hideLoading()
        // Anything but a packstation, including a null shipping address, is tracked as a personal
        // address.
        shippingAddressType = if ((checkout.shippingAddress?.addressType == Address.Type.PACKSTATION)) {
            "packstation"
        } else {
            "personal address"
        }
        // Null and empty both become an empty string.
        if (checkout.extendedOrderId.isNullOrEmpty())
            checkout.extendedOrderId = emptyString
        if (checkout.shippingAddress == null
            || checkout.shippingAddress!!.isRestricted(checkout.restrictions)
            || preferences.preferences.getBoolean("showAddress", false)
        ) {
            // One-shot flag, cleared as soon as it has been honoured.
            preferences.preferences.saveBoolean("showAddress", false)
            view?.showAddressList(false, checkout.restrictions)
        } else {
            if (checkout.billingAddress == null) {
                view?.showAddressList(true, emptyList())
            } else {
                view?.showCart(checkout)
            }
        }
    }

    private fun onOpenOrderModelReceived(openOrderModel: OpenOrderModel) {
        view?.hideLoading()
        this.openOrderModel = openOrderModel
        shippingAddressType = if (openOrderModel.shippingAddress?.addressType == Address.Type.PACKSTATION) {
            "packstation"
        } else {
            "personal address"
        }
        view?.showOpenOrder(this.openOrderModel, paymentMethod)
    }

    private fun onOpenOrderModelError(throwable: Throwable) {
        view?.showState(closeScreen = true)
    }

    private fun onBasketLoadingError(throwable: Throwable) {
        view?.showState(closeScreen = true)
    }

    /**
     * A missing password prompts with an empty message, other API errors show their mapped
     * message, and any other throwable shows the generic error.
     */
    override fun onError(throwable: Throwable) {
        when (throwable) {
            is ApiErrorException -> when {
                ErrorMessageFormatter.containsErrorCode(throwable, "user.passwordMissing") -> {
                    view?.showPasswordDialog("")
                }
                else -> view?.showMessage(ErrorMessageFormatter.joinErrorMessages(throwable.errors))
            }
            else -> view?.returnToStart()
        }
    }

    override fun setOrderIds(orderId: String, orderGroupId: String) {
        this.orderId = orderId
        this.orderGroupId = orderGroupId
    }

    fun sendUserInfo(orderId: String) {
        val billingAddress: Address
        val cost: String
        if (paymentType == CheckoutStep.OPEN_ORDER) {
            billingAddress = openOrderModel.billingAddress
            // For open orders, street and house number are sent empty.
            billingAddress.street = ""
            billingAddress.houseNo = ""
            cost = openOrderModel.order.raw.totalAmountString
        } else {
            // A checkout without a billing address sends a default Address.
            billingAddress = checkOut.billingAddress ?: Address()
            cost = checkOut.cost.totalAmount()
        }
        // Throws ClassCastException if the application is not a B4FApp.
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
        view?.openOrderConfirmation(userWerkUserInfo)
    }

    fun trackPurchase() {
        trackingUtils.trackPurchase(purchaseInfo, paymentMethod, checkOut.voucher?.id)
        trackingUtils.trackCheckoutAddresses(purchaseInfo, billingAddressType, shippingAddressType)
        // First-purchase tracking runs only when isNewMember is stored as true; it defaults to
        // false.
        if (preferences.preferences.getBoolean("isNewMember", false)) {
            trackingUtils.firstPurchaseTracker?.trackFirstPurchase(purchaseInfo, true)
        }
    }
}
