/*
 * Loads order groups one page at a time from the session store and sends each result to
 * OrderListView. currentPage and totalPages are shared by loadOrders and showErrorMessage: every
 * response overwrites both from its pagination data, and showErrorMessage moves to the next page
 * only while one remains. refreshOrders resets the page to 0. When the view attaches, the
 * presenter reads the payment hint and forwards it to the view.
 */
package com.zenlebex.ui.components.orders.list

import androidx.core.app.SchedulerHelper
import com.zenlebex.service.model.OrderGroupSummary
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import orders.OrderListContract
import app.checkout.deps.CheckoutDependencies
import usecases.PaymentHintUseCase

class OrderListPresenter(
    private val remoteRepository: CheckoutDependencies,
    private val trackingUtils: AnalyticsTracker2,
    private val remoteConfig: PaymentHintUseCase
) : BasePresenter<OrderListView>(), OrderListContract {
    /**
     * Starts at 1, so no next page is loaded until a response has set the real count.
     */
    private var totalPages = 1
    private var currentPage = 0

    override fun onViewAttached() {
        val viewAttached = getView()
        viewAttached?.initViews()
        try {
            // If the read fails, the error is recorded and attaching carries on; the hint keeps
            // whatever value it had.
            remoteConfig.paymentHint = remoteConfig.prefs.getString("open_payment_hint")
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        remoteConfig.paymentHint?.let {
            getView()?.showPaymentHint(it)
        }
    }

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.ORDERS)
    }

    override fun onLoad() = loadData()

    override fun loadData() {
        loadOrders(true)
    }

    override fun refreshOrders() {
        currentPage = 0
        getView()?.hideRefreshIndicator()
        loadOrders(true)
    }

    override fun showEmptyState() {
        loadOrders(true)
    }

    private fun loadOrders(refresh: Boolean) {
        // Requests the page that currentPage holds when this runs.
        disposable?.add(SchedulerHelper.applySchedulers(remoteRepository.sessionStore.getLatestOrderGroups(currentPage))
            .doOnSubscribe {
                // Only a full (re)load shows the loading state; paging keeps the list visible.
                if (refresh) {
                    getView()?.setViewState(isLoadingVisible = true)
                }
            }
            .doFinally {
                // Runs after success, error or disposal, so the refresh spinner never stays on.
                view?.hideRefreshIndicator()
            }
            .map {
                // The server's page numbers replace the local ones, which decides below whether
                // the items replace or extend the list.
                currentPage = it.pagination.currentPage
                totalPages = it.pagination.numberOfPages
                it.items
            }
            .subscribe(
                {
                    if (it.isEmpty()) {
                        getView()?.setViewState(isLoadingVisible = false, isEmptyVisible = true)
                    } else if (currentPage == 0) {
                        getView()?.replaceOrders(it)
                    } else {
                        getView()?.appendOrders(it)
                    }
                },
                {
                    // The error state's retry action leads back to showEmptyState, which reloads.
                    getView()?.setViewState(isLoadingVisible = false, isErrorVisible = true)
                }
            )
        )
    }

    override fun showErrorMessage() {
        // For example, with currentPage 3 and totalPages 4, 4 < 4 is false, so no more pages are
        // requested.
        if ((currentPage + 1) < totalPages) {
            currentPage++
            loadOrders(false)
        }
    }

    override fun navigateToPayment(summary: OrderGroupSummary) {
        getView()?.openCheckout(summary)
    }

    override fun navigateToOrderDetail(summary: OrderGroupSummary) {
        getView()?.openOrderDetails(summary)
    }
}
