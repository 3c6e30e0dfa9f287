/*
 * Declares the order list presenter's calls: loading and refreshing orders, empty and error
 * states, and opening payment or details for one order group summary.
 */
package orders

import app.mvp.BaseView
import com.zenlebex.service.model.OrderGroupSummary
import com.zenlebex.ui.components.orders.list.OrderListView

/**
 * What the order list screen asks of its presenter.
 */
interface OrderListContract : BaseView<OrderListView> {

    fun onViewAttached()
    fun trackScreen()
    fun loadData()
    fun refreshOrders()
    fun showEmptyState()
    fun showErrorMessage()
    fun navigateToPayment(summary: OrderGroupSummary)
    fun navigateToOrderDetail(summary: OrderGroupSummary)
}
