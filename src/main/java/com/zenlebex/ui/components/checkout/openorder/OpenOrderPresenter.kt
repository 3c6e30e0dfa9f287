/*
 * Presenter for an unpaid open order. onOpenOrderLoaded stores the model and purchase info, shows
 * addresses, items, an optional voucher and totals, then loads payment options for the order
 * number. onPaymentOptionSelected stores the chosen option, and onPaymentTypeChanged pays the
 * order using the stored order, that option and the given type id. Both earlier calls must happen
 * first, or reading the lateinit fields throws. Every request is added to the presenter's
 * disposable, and no request starts when that disposable is null.
 */
package com.zenlebex.ui.components.checkout.openorder

import androidx.core.app.SchedulerHelper
import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.Voucher
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.basket3.ErrorMessageFormatter
import app.basket3.ThrowableCallable
import api.mapping.CheckoutResultExtractor
import checkout.openorder.OpenOrderCallbacks
import checkout.openorder.OpenOrderView
import app.functional.UnauthorizedRetry
import app.remote.CancelOrderUseCase
import app.remote.RemoteRepositoryHolderC
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

class OpenOrderPresenter(private val orderRepository: RemoteRepositoryHolderC, private val paymentRepository: CancelOrderUseCase, private val trackingUtils: AnalyticsTracker2, private val checkoutResultSink: ErrorMessageFormatter<CheckoutResult>) : BasePresenter<OpenOrderView>(), OpenOrderCallbacks {

    /**
     * Set in onOpenOrderLoaded; accessing it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var openOrderModel: OpenOrderModel
    private lateinit var selectedPaymentOption: PaymentOption
    private lateinit var purchaseInfo: PurchaseInfo

    override fun onViewCreated() {
        view?.setupViews()
    }

    override fun onResume() {
        trackingUtils.trackScreenView(ScreenName.OPEN_ORDER)
    }

    override fun onPaymentTypeChanged(paymentTypeId: String) {
        disposable?.apply {
            val payment = paymentRepository.remoteRepository.sessionStore.userStub
                .payOrderForUser(openOrderModel.orderGroupId, openOrderModel.order.raw.orderNumber, selectedPaymentOption.id, paymentTypeId)
                .map(CheckoutResultExtractor)
            // Loading is shown on subscribe and hidden in doFinally, so it is hidden after
            // success, error or disposal.
            val payFlowable = SchedulerHelper.applySchedulers(UnauthorizedRetry.retryOnUnauthorizedSingle(payment))
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                // a failed payment is delivered as a result instead of an error
                .onErrorResumeNext { Single.error<CheckoutResult> { ThrowableCallable(it).call() as Throwable } }
                .subscribe({ view?.onOrderPlaced(it, purchaseInfo, selectedPaymentOption.type.id) },
                           { view?.showError(it) })
            add(payFlowable)
        }
    }

    override fun onOpenOrderLoaded(model: OpenOrderModel) {
        openOrderModel = model
        purchaseInfo = model.order.run {
            PurchaseInfo(this.raw)
        }
        view?.showShippingAddress(model.shippingAddress)

        // Both ids must match and must not be empty; two addresses with blank ids count as
        // different.
        val isShippingEqualsBilling = (model.shippingAddress.id.isNotEmpty() && model.shippingAddress.id == model.billingAddress.id)
        view?.showBillingAddress(model.billingAddress, isShippingEqualsBilling)

        view?.showOrderItems(model.order.orderItemGroups)

        val order = model.order.raw
        // Only a discount strictly above zero shows a voucher; zero gives no voucher row.
        if (order.voucherDiscount > BigDecimal.ZERO) {
            view?.showVoucher(Voucher(value = order.voucherDiscount))
        }

        view?.showCartTotals(order.totalAmountString, order.totalShippingCostsString)

        val orderNumber: String = openOrderModel.order.raw.orderNumber
        disposable?.apply {
            val paymentOptions = orderRepository.remoteRepository.sessionStore.loadPaymentOptions(orderNumber)
                .onErrorReturnItem(PaymentOptions())
            val retryOrderFlowable = SchedulerHelper.applySchedulers(paymentOptions)
                .doFinally { view?.hideLoading() }
                .subscribe({ view?.showPaymentOptions(it, orderNumber) }, { view?.showError(it) })
            add(retryOrderFlowable)
        }
    }

    override fun onPaymentOptionSelected(paymentOption: PaymentOption) {
        selectedPaymentOption = paymentOption
        // Only records the option; payment starts later in onPaymentTypeChanged.
        view?.resetPaymentSelection()
    }

}

/**
 * Lets this file call hideLoading, which delegates to the view's dismissLoading.
 */
private fun OpenOrderView.hideLoading() = dismissLoading()
