/*
 * Declared as BaseView of OrderReturnItemsView, so a presenter of this contract drives that view.
 * Selection, return reasons, deselection and continuing all come in here.
 */
package app.returnitems

import app.mvp.BaseView
import app.orders.OrderReturnInfoCards
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnItemWrapper

/**
 * Presenter actions of the screen that picks the order items to return.
 */
interface OrderReturnItemsPresenterContract : BaseView<OrderReturnItemsView> {

    fun loadOrderGroup(group: OrderGroup, cards: OrderReturnInfoCards)

    fun onReturnItemSelected(returnItemWrapper: ReturnItemWrapper, position: Int)

    fun onContinue()

    fun onReturnReasonClicked(orderItem: OrderItem, position: Int)

    fun onTrackReturnClick()

    /**
     * Like onReturnItemSelected and onReturnReasonClicked, this passes the row position with the
     * item; the view's showReturnReasons and updateReturnReason also take a position.
     */
    fun onItemChecked(orderItem: OrderItem, isChecked: Boolean, position: Int)

    fun onDeselectAll()
}
