/*
 * Lists the calls the presenter uses to drive the order list screen: status flags, list
 * replacement and appending, the payment hint and navigation to checkout or details.
 */
package com.zenlebex.ui.components.orders.list

import com.zenlebex.models.OrderGroupSummaryModel
import com.zenlebex.service.model.OrderGroupSummary
import app.mvp.BaseView2

interface OrderListView : BaseView2 {

    /**
     * Every flag defaults to false, so callers pass only the flags they want shown.
     */
    fun setViewState(
        isLoadingVisible: Boolean = false,
        isEmptyVisible: Boolean = false,
        isErrorVisible: Boolean = false
    )
    fun initViews()
    fun replaceOrders(list: List<OrderGroupSummaryModel>)
    /**
     * Adds the items after the current ones, for pages after the first.
     */
    fun appendOrders(list: List<OrderGroupSummaryModel>)
    fun showPaymentHint(paymentHint: String)
    fun hideRefreshIndicator()
    fun openCheckout(summary: OrderGroupSummary)
    fun openOrderDetails(summary: OrderGroupSummary)
}
