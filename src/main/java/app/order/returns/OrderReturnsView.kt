package app.order.returns

import app.orders.OrderGroupEntry
import com.zenlebex.service.model.OrderGroup
import app.mvp.BaseView2

/**
 * View contract for returns; neither the order group nor the item list may be null.
 */
interface OrderReturnsView : BaseView2 {
    fun showReturnItems(
        orderGroup: OrderGroup,
        returnItemsGroup: ArrayList<OrderGroupEntry>
    )

    fun showOrderDetails()
}
