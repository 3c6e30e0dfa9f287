package com.zenlebex.ui.components.orders.details.cancellations

import app.orders.cancellations.CancellationsListener
import app.orders.cancellations.CancellationsView
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.orders.OrderGroupItems

/**
 * Shows the cancelled items of one order group and tracks its screen.
 */
class OrderDetailsCancellationsPresenter(
    private val trackingUtils: AnalyticsTracker2,
) : BasePresenter<CancellationsView>(), CancellationsListener {
    private lateinit var orderGroupHelper: OrderGroupItems
    public override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.ORDER_DETAILS_CANCELLATIONS)
    }

    /**
     * Run by the base when the view is attached, so the tab fills itself when it is created.
     */
    override fun onViewCreated() {
        view?.showInfoBox()
    }

    override fun onCancellationInfoRequested(group: OrderGroup) {
        // Rebuilt on every request so the listed cancelled items come from the group just passed,
        // not an earlier one.
        orderGroupHelper = OrderGroupItems(group, "")
        view?.showCancelledItems(group, orderGroupHelper.canceledItems)
    }
}
