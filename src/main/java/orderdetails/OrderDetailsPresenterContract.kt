package orderdetails

import app.mvp.BaseView
import com.zenlebex.ui.components.orders.details.OrderDetailsView

/**
 * What the order details screen asks of its presenter.
 */
interface OrderDetailsPresenterContract : BaseView<OrderDetailsView> {

    fun loadOrderGroup(orderGroupId: String, scrollToOrderId: String)

    fun reload()
}
