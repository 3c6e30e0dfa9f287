/*
 * Presenter side of the reasons dialog: reports a chosen reason for an order item and requests the
 * reasons.
 */
package app.returns.reasons

import app.mvp.BaseView
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnReason

interface ReturnReasonsCallback : BaseView<ReturnReasonsView> {
    fun onReasonChanged(orderItem: OrderItem, selectedItem: ReturnReason)
    fun loadReturnReasons()
}
