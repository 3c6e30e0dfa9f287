package com.zenlebex.ui.components.orders.details.returns

import com.zenlebex.service.model.OrderGroup
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.orders.OrderGroupItems
import app.order.returns.OrderReturnsActions
import app.order.returns.OrderReturnsView

/**
 * Lists the returned items of one order group and tracks its screen.
 */
class OrderDetailsReturnsPresenter(
    private val trackingUtils: AnalyticsTracker2,
) : BasePresenter<OrderReturnsView>(), OrderReturnsActions {
    private lateinit var orderGroupHelper: OrderGroupItems

    public override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.ORDER_DETAILS_RETURNS)
    }

    /**
     * Run by the base when the view is attached, so the tab fills itself when it is created.
     */
    override fun onViewCreated() {
        view?.showOrderDetails()
    }

    override fun loadReturns(group: OrderGroup) {
        // Rebuilt on every load so the returned items match the group passed, with an empty info
        // text.
        orderGroupHelper = OrderGroupItems(group, "")
        view?.showReturnItems(group, orderGroupHelper.returnedItems)
    }
}
