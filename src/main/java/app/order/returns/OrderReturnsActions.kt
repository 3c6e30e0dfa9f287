/*
 * Presenter contract tied to OrderReturnsView that loads returns for one order group.
 */
package app.order.returns

import com.zenlebex.service.model.OrderGroup
import app.mvp.BaseView

interface OrderReturnsActions : BaseView<OrderReturnsView> {
    fun loadReturns(orderGroup: OrderGroup)
}
