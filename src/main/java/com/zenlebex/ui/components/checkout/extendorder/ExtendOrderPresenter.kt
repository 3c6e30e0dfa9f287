/*
 * Lets the user choose between extending one of several existing orders and starting a new one.
 * setExtendableOrders stores the candidate groups and an optional preselected id, then
 * loadExtendableOrders fetches each group through CheckoutUseCase and gives the view the results
 * followed by a placeholder entry. The shared orderId is seeded on load, replaced by
 * onOrderGroupSelected and read by onConfirmClicked, which either extends that order or creates
 * and stores a new one. Subscriptions are added to the presenter's disposables() container.
 */
package com.zenlebex.ui.components.checkout.extendorder

import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderGroupSummary
import com.zenlebex.ui.base.BasePresenter

import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import common.app.ui.components.checkout.extendorder.ExtendOrderActions
import common.app.ui.components.checkout.extendorder.ExtendOrderView
import common.app.usecase.CheckoutUseCase

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

import shared.extensions.applySchedulers

class ExtendOrderPresenter(
    private val checkoutUseCase: CheckoutUseCase,
    private val trackingUtils: TrackingUtils
) : BasePresenter<ExtendOrderView>(), ExtendOrderActions {

    private var source: String? = null
    private var extendableOrders = listOf<OrderGroup>()
    // placeholder entry that stands for starting a new order
    val newOrderGroup = OrderGroup(OrderGroupSummary(id = "new-order"))
    /**
     * Empty means nothing is chosen yet, and in that case onConfirmClicked does nothing.
     */
    var orderId: String = ""

    override fun setExtendableOrders(extendableOrders: List<OrderGroup>, source: String?) {
        this.extendableOrders = extendableOrders
        this.source = source
        loadExtendableOrders()
    }

    override fun onRetryClicked() {
        loadExtendableOrders()
    }

    fun loadExtendableOrders() {
        // Each load, retries included, resets the selection to the source id, or to empty when no
        // source was given.
        orderId = source ?: ""
        // The loads run concurrently, so the list follows completion order rather than input
        // order; a single failed load makes toList fail the whole batch, which shows the error
        // state.
        disposables()?.add(
            extendableOrders.toObservable()
                .flatMapSingle { group -> checkoutUseCase.loadOrderGroup(group) }
                .toList()
                .applySchedulers()
                .map { it.filterNotNull() }
                .map { it.toMutableList() }
                .doOnSubscribe { view()?.showState(loading = true) }
                .subscribe { groups, throwable ->
                    when {
                        throwable != null -> view()?.showState(error = true)
                        groups.isEmpty() -> view()?.showState(empty = true)
                        else -> {
                            // The placeholder always comes last, so with loaded groups A and B the
                            // view receives A, B and new-order.
                            groups.add(newOrderGroup)

                            // Without a source id, the first loaded group is preselected, which is
                            // A in that example.
                            if (orderId.isEmpty()) {
                                orderId = groups[0].summary.id
                            }

                            view()?.showState()
                            view()?.showOrders(orderId, groups)
                        }
                    }
                }
        )
    }

    override fun onOrderGroupSelected(orderGroup: OrderGroup) {
        orderId = orderGroup.summary.id
    }

    override fun onViewCreated() {
        trackingUtils.trackScreen("Bestellung erweitern")
        view()?.initViews()
    }

    override fun onConfirmClicked() {
        if (orderId.isEmpty()) {
            return
        }

        // The placeholder id selects order creation; any other id is extended through the use
        // case.
        val completable = if (orderId != "new-order") {
            checkoutUseCase.extendOrder(orderId)
        } else {
            // the placeholder entry creates a new order instead of extending one
            val orderRepository = checkoutUseCase.orderInteractor.orderRepository
            // The created order is stored in the repository, and its value is then dropped so that
            // both branches are Completables.
            orderRepository.orderApi.createOrder()
                .doOnSuccess { orderRepository.storeOrder(it) }
                .flatMapCompletable { Completable.complete() }
        }

        disposables()?.add(
            completable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { view()?.showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view()?.hideLoading() }
                .subscribe({ view()?.onOrderExtended() }, { _ ->
                    // doFinally hides loading, so the user can confirm again
                })
        )
    }

    override fun onCloseClicked() {
        view()?.close()
    }
}
