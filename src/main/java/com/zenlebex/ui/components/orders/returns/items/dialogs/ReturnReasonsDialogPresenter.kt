/*
 * Presenter for the return-reasons dialog. When the view attaches it prepares the list and loads
 * the shop configuration, passing results to ReasonsLoadedListener and errors to
 * IgnoreErrorFunction. A picked reason is wrapped with its order item, code and label, and handed
 * back to the view.
 */
package com.zenlebex.ui.components.orders.returns.items.dialogs

import androidx.core.app.SchedulerHelper

import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.service.model.ReturnReason
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.returns.reasons.IgnoreErrorFunction
import app.returns.reasons.ReasonsLoadedListener
import app.returns.reasons.ReturnReasonsCallback
import app.returns.reasons.ReturnReasonsView
import app.remote.ShopConfigLoader

class ReturnReasonsDialogPresenter(
    trackingUtils: AnalyticsTracker2,
    private val fetchShopConfigUseCase: ShopConfigLoader
) : BasePresenter<ReturnReasonsView>(), ReturnReasonsCallback {

    override fun onReasonChanged(orderItem: OrderItem, reason: ReturnReason) {
        view?.onReasonSelected(
            ReturnItemWrapper(
                orderItem,
                reason.returnReasonCode,
                reason.label
            )
        )
    }

    /** Run by the base when the dialog's view is attached: the reasons load when it opens. */
    override fun onViewCreated() = loadReturnReasons()

    override fun loadReturnReasons() {
        view?.setupRecyclerView()
        // With a null disposable set, the safe call skips the whole argument, so no load is
        // subscribed at all.
        disposable?.add(
            SchedulerHelper.applySchedulers(fetchShopConfigUseCase.getShopConfiguration(Unit))
                .subscribe(ReasonsLoadedListener(this), IgnoreErrorFunction)
        )
    }
}
