package app.orders.cancellations

import app.mvp.BaseView2
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem

/**
 * View contract of the cancellations tab of the order details.
 */
interface CancellationsView : BaseView2 {

    fun showInfoBox()

    fun showCancelledItems(orderGroup: OrderGroup, cancelledItems: ArrayList<OrderItem>)
}
