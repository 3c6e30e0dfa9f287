/*
 * Fetches one order group for the details view, retrying on unauthorized responses, and wraps the
 * first result in a LinkedOrderGroup. It reports loading, then success with flags for returned and
 * cancelled items, or error. reload repeats the last id.
 */
package com.zenlebex.ui.components.orders.details

import androidx.core.app.SchedulerHelper
import com.zenlebex.service.model.CancellationState
import com.zenlebex.service.model.ReturnState
import com.zenlebex.ui.base.BasePresenter
import orderdetails.OrderDetailsPresenterContract
import app.remote.CancelOrderUseCase
import app.functional.UnauthorizedRetry
import com.zenlebex.models.LinkedOrderGroup

class OrderDetailsPresenter(
    private val repository: CancelOrderUseCase,
) : BasePresenter<OrderDetailsView>(),
    OrderDetailsPresenterContract {

    private var orderGroupId: String = ""

    @Suppress("CheckResult")
    override fun loadOrderGroup(orderGroupId: String, scrollToOrderId: String) {
        this.orderGroupId = orderGroupId

        // A safe call skips its argument when disposable is null, so the request is built and
        // subscribed only while disposable exists.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                UnauthorizedRetry.retryOnUnauthorizedSingle(repository
                    .remoteRepository.sessionStore.userStub
                    .getOrderGroup(orderGroupId)).map { LinkedOrderGroup(it.getFirstResult()) }
            )
                .doOnSubscribe { view?.showState(isLoading = true) }
                .doOnTerminate { view?.showState() }
                .subscribe(
                    { orderGroup ->
                        view?.showOrderGroup(
                            orderGroup,
                            scrollToOrderId,
                            hasReturns = orderGroup.raw.orderItems.any { it.returnState == ReturnState.RETURNED },
                            hasCancellations = orderGroup.raw.orderItems.any { it.cancelationState == CancellationState.CANCELED }
                        )
                    },
                    { view?.showState(isError = true) }
                )
        )
    }

    override fun onViewReady() {
        view?.setupTabs()
    }

    override fun reload() = loadOrderGroup(orderGroupId, "")
}
