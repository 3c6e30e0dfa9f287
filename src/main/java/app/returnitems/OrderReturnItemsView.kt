/*
 * The items arrive split into first-party and third-party lists of OrderGroupEntry.
 */
package app.returnitems

import app.mvp.BaseView2
import app.orders.OrderGroupEntry
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnItemWrapper

/**
 * View contract of the screen that picks the order items to return.
 */
interface OrderReturnItemsView : BaseView2 {

    fun showOrderGroup(
        group: OrderGroup,
        firstPartyReturnItems: ArrayList<OrderGroupEntry>,
        thirdPartyReturnItems: ArrayList<OrderGroupEntry>
    )

    /**
     * orderId may be null, but the order country must be given.
     */
    fun navigateToReturnMethods(
        returnItemWrappers: ArrayList<ReturnItemWrapper>,
        orderGroupId: String,
        orderId: String?,
        orderCountry: Address.Country
    )

    fun showReturnReasons(orderItem: OrderItem, position: Int)

    fun clearSelectedItems()

    /**
     * One flag switches all the buttons together.
     */
    fun setButtonsEnabled(enabled: Boolean)

    /**
     * Sets the reason text and checked state of the item with this id at this row.
     */
    fun updateReturnReason(id: String, position: Int, returnReason: String, checked: Boolean)
}
