package app.order.returns

import app.orders.OrderGroupEntry
import com.zenlebex.service.model.OrderGroup
import app.mvp.BaseView2

/**
 * View contract for returns; the order group may be null, the item list may not.
 */
interface OrderReturnsView : BaseView2 {
    fun showReturnItems(
        orderGroup: OrderGroup?,
        returnItemsGroup: ArrayList<OrderGroupEntry>
    )

    fun showOrderDetails()
}
