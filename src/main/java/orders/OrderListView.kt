/*
 * Operations the order list presenter drives on its screen: empty and error states, refreshing,
 * and navigation to detail or payment.
 */
package orders

import app.mvp.BaseView
import com.zenlebex.service.model.OrderGroupSummary
import com.zenlebex.ui.components.orders.list.OrderListPresenter

interface OrderListView : BaseView<OrderListPresenter> {

    fun showEmptyState()
    fun refresh()

    fun showErrorMessage()
    fun navigateToOrderDetail(order: OrderGroupSummary)
    fun navigateToPayment(request: OrderGroupSummary)
}
