/*
 * Drives the checkout screen. A Checkout is fetched from the use case, stored, and bound to the
 * view section by section. Changing the shipping option fetches it again, and startPayment places
 * the order. The state shared between methods is the stored checkout, the chosen payment option,
 * the carrier name and the purchase callback. startPayment reads the lateinit checkout and
 * selectedPaymentOption, so showCheckoutConfirmation and showPaymentOptionSelected must both run
 * first. Every Rx chain runs through SchedulerHelper.applySchedulers, and all subscriptions except
 * the per-entry basket records go into the inherited disposable container.
 */
package com.zenlebex.ui.components.checkout.cart

import app.checkout.deps.CheckoutDependencies
import androidx.core.app.SchedulerHelper

import app.functional.UnauthorizedRetry
import api.mapping.CheckoutResultExtractor
import app.functional.retryOnUnauthorizedSingle

import app.basket3.ErrorMessageFormatter
import app.basket3.ThrowableCallable
import app.checkout.CheckoutPresenter2
import app.checkout.CheckoutView
import app.checkout.IgnoreErrorHandler
import app.checkout.UserDetailsCallback
import app.localstore.BasketEntryRecord
import app.localstore.LocalUserStore
import app.remote.CheckoutUseCase
import app.remote.NewsletterSubscriptionUseCase
import app.remote.UserDetailsLoader

import checkout.PurchaseCallback

import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.service.model.Carrier
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.LocalisedApiError
import com.zenlebex.service.model.PaymentRequest
import com.zenlebex.service.model.ShippingOptions
import com.zenlebex.service.model.ShippingOptionsItem
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CartPresenter(
    private val checkoutRepository: CheckoutUseCase,
    private val checkoutResult: ErrorMessageFormatter<CheckoutResult>,
    private val trackingUtils: AnalyticsTracker2,
    private val sessionIdProvider: LocalUserStore,
    private val accountStore: UserDetailsLoader,
    private val settingsStore: NewsletterSubscriptionUseCase
) : BasePresenter<CheckoutPresenter2>(), CheckoutView {

    /**
     * Receives purchase success or failure from startPayment; when it is null, the results are
     * dropped.
     */
    private var cartListener: PurchaseCallback? = null

    /**
     * Only showCheckoutConfirmation sets this; if onRestrictionsToggled or the success path of
     * startPayment reads it earlier, UninitializedPropertyAccessException is thrown.
     */
    private lateinit var checkout: Checkout
    /**
     * Set by showPaymentOptionSelected; startPayment reads its id and type id, so it throws if
     * called before any selection.
     */
    private lateinit var selectedPaymentOption: PaymentOption
    /**
     * Binding sets this to the first carrier, and showCarrierSelected replaces it; it is sent as
     * the request carrier and stays empty if neither has run.
     */
    private var carrierName: String = ""

    /**
     * Pushes one Checkout to the view without storing it, since showCheckoutConfirmation stores it
     * before calling this. Checkout step 2 is logged to the GA and Firebase trackers when each is
     * present.
     */
    fun bindCheckout(checkout: Checkout) {
        val purchaseInfo = PurchaseInfo(checkout.cost, checkout.basketEntries, null)
        trackingUtils.gaTracker?.logCheckoutStep(purchaseInfo, 2)
        trackingUtils.firebaseTracker?.logCheckoutStep(purchaseInfo, 2)

        val hasErrorHints = checkout.errorHints.isNotEmpty()
        view?.setCheckoutEnabled(hasErrorHints)

        if (hasErrorHints) {
            view?.showError(ErrorMessageFormatter.joinErrorMessages(checkout.errorHints.map { LocalisedApiError(it.code) }))
        }

        // An order counts as existing only when the id is non-empty and not "new-order". For
        // example, null or "new-order" give false, so isUpdate is true, while "A1" gives true, so
        // isUpdate is false.
        val orderExists = checkout.extendedOrderId?.let {
            it.isNotEmpty() && !("new-order" == it)
        } ?:  false

        val isUpdate = !orderExists

        checkout.shippingAddress?.let {
            view?.updateAddress(
                checkout.shippingAddress,
                isUpdate
            )
        }

        // The second flag is true when billing and shipping share an id; when there is no shipping
        // address, the billing id is compared with null.
        checkout.billingAddress?.let {
            view?.showAddress(
                checkout.billingAddress,
                checkout.billingAddress.id == checkout.shippingAddress?.id,
                isUpdate
            )
        }

        view?.onShippingOptionsLoaded(checkout.shippingOptions)
        view?.showPaymentOptions(checkout.payment)

        // With no carriers, the previous carrierName is kept.
        if (checkout.carriers.isNotEmpty()) {
            carrierName = checkout.carriers[0].name
            view?.showCarrierList(carrierName, checkout.carriers)
        }

        view?.showBasket(checkout.basketEntries, checkout.basketEntryGroups, checkout.cost)

        // The total shipping cost is formatted only when present; otherwise null is passed.
        view?.showTotal(
            checkout.cost,
            checkout.cost.shippingCosts?.totalShippingCosts?.let{ formatting.CurrencyFormatter.format(it) }
        )

        view?.setLoading(checkout.voucherAllowed)

        // Voucher details are applied only when vouchers are allowed.
        if (checkout.voucherAllowed) {
            view?.applyVoucher(checkout.cost, checkout.voucher)
        }

        view?.showTerms(checkout.minCustomerAge, checkout.additionalTerms)

        // User details load again on every bind; results go to UserDetailsCallback and failures go
        // to IgnoreErrorHandler.
        disposable?.add(
            SchedulerHelper.applySchedulers(accountStore.loadUserDetails(Unit))
                .subscribe(
                    UserDetailsCallback(this),
                    IgnoreErrorHandler
                )
        )
    }

    /**
     * Fetches a fresh checkout and binds it again through showCheckoutConfirmation; if an error
     * comes back, nothing reaches the view.
     */
    override fun showPaymentSelection() {
        disposable?.add(
            SchedulerHelper.applySchedulers(checkoutRepository.checkout)
                .subscribe { checkout, error ->
                    if (error == null) {
                        showCheckoutConfirmation(checkout!!)
                    }
                }
        )
    }

    override fun showAddressForm() {
        view?.onBackPressed()
    }

    override fun setPurchaseCallback(callback: PurchaseCallback?) {
        this.cartListener = callback
    }

    override fun showCheckoutConfirmation(checkout: Checkout) {
        this.checkout = checkout
        trackingUtils.trackScreenView(ScreenName.CHECKOUT)
        bindCheckout(checkout)
    }

    override fun showCarrierSelected(carrier: Carrier) {
        this.carrierName = carrier.name
    }

    override fun onRetry() {
        view?.onRetry()
    }

    /**
     * Becoming ready just runs the view's retry path.
     */
    override fun onViewReady() = onRetry()

    /**
     * Changes the basket's shipping option, retrying when the response is unauthorized, then
     * fetches the whole checkout again so the shown costs and options follow the change.
     */
    override fun showShippingOptionSelected(item: ShippingOptionsItem) {
        disposable?.add(
            SchedulerHelper.applySchedulers(
                checkoutRepository
                    .remoteRepository.accountRepository
                    .userStub
                    .changeBasketShippingOption(item.id)
                    .compose(UnauthorizedRetry::retryOnUnauthorized)
            )
                .subscribe { showPaymentSelection() }
        )
    }

    /**
     * Collapsed passes an empty list; expanded passes the stored checkout's restrictions.
     */
    override fun onRestrictionsToggled(collapsed: Boolean) {
        val restrictions = if (collapsed) emptyList() else checkout.restrictions
        view?.showRestrictions(restrictions, collapsed)
    }

    override fun showPaymentOptions() {
        view?.onViewResumed()
    }

    override fun showPaymentOptionSelected(paymentOption: PaymentOption) {
        this.selectedPaymentOption = paymentOption
        view?.onRefresh()
    }

    /**
     * The chosen option id and carrier are written onto the request and then read back from it as
     * arguments to the checkout call.
     */
    override fun startPayment(request: PaymentRequest) {
        request.paymentOption = selectedPaymentOption.id
        request.carrier = carrierName

        // A blank opt-in skips the newsletter step, and "no opt in" is only tracked. Any other
        // value subscribes to both "weekly" and "daily" and is tracked only after that call
        // succeeds; a failure is printed and does not stop the checkout.
        if (request.newsletterOptIn.isNotBlank()) {
            val optIn = request.newsletterOptIn
            if (optIn == "no opt in") {
                trackingUtils.trackEvent("Newsletter subscription", "checkout", optIn)
            } else {
                val data = setOf<String>("weekly", "daily")
                disposable?.add(SchedulerHelper.applySchedulers(settingsStore.subscribeNewsletter(data))
                    .subscribe(
                        {
                            trackingUtils.trackEvent("Newsletter subscription", "checkout", optIn)
                        }, { error ->
                            error.printStackTrace()

                        }
                    )
                )
            }
        }

        // The view hooks run when the call is subscribed and when it finishes, on success or
        // error. Each error is swapped for whatever ThrowableCallable(error).call() returns, cast
        // to Throwable, before it reaches onPurchaseError.
        disposable?.add(
                SchedulerHelper.applySchedulers(
                    checkoutRepository
                        .remoteRepository.accountRepository
                        .userStub
                        .checkout(
                            request.paymentOption,
                            request.termsChecked,
                            request.carrier,
                            request.password,
                            request.addTermsChecked,
                            request.minAgeChecked
                        )
                        .map(CheckoutResultExtractor)
                        .retryOnUnauthorizedSingle()
                ).doOnSubscribe { view?.onAddressAdded() }
                .doFinally { view?.onCheckoutClicked() }
                .onErrorResumeNext { error -> Single.error<CheckoutResult> { ThrowableCallable(error).call() as Throwable } }
                .subscribe(
                    { checkoutResult: CheckoutResult ->
                        val purchaseInfo = PurchaseInfo(
                            checkout.cost,
                            checkout.basketEntries,
                            checkoutResult.orderId
                        )
                        // The purchase info combines the stored checkout's cost and entries with
                        // the new order id.
                        trackingUtils.adjustTracker?.trackPurchase(purchaseInfo, false)
                        cartListener?.onPurchaseCompleted(
                            checkoutResult,
                            purchaseInfo,
                            selectedPaymentOption.type.id
                        )

                        // Writes one BasketEntryRecord per basket entry with the subscriber key
                        // and the order id; each is its own subscription outside the disposable
                        // container.
                        val orderId = checkoutResult.orderId
                        val basketEntries = checkout.basketEntries
                        val userKey = sessionIdProvider.subscriberKey
                        for (entry in basketEntries) {
                            val productId = entry.variantId
                            SchedulerHelper.applySchedulers(
                                Observable.fromCallable(
                                    BasketEntryRecord(
                                        sessionIdProvider,
                                        userKey,
                                        productId,
                                        orderId
                                    )
                                )
                            ).subscribe()
                        }
                    },
                    { error -> cartListener?.onPurchaseError(error) }
                )
        )
    }

}

/**
 * accountRepository reads sessionStore.
 */
private val CheckoutDependencies.accountRepository get() = sessionStore
/**
 * Each access calls getCheckout again.
 */
private val CheckoutUseCase.checkout get() = getCheckout()
/**
 * Forwards the shipping options, which may be null, to updateShippingOptions.
 */
private fun CheckoutPresenter2.onShippingOptionsLoaded(options: ShippingOptions?) = updateShippingOptions(options)
