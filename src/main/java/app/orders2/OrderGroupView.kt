/*
 * Display contract for an order group: the group split into buyable and unbuyable entries,
 * selected ids, position-based select and remove updates, and progress, error, empty-state, count
 * and cancel controls.
 */
package app.orders2

import app.orders.OrderGroupEntry
import com.zenlebex.service.model.OrderGroup
import app.mvp.BaseView2

interface OrderGroupView : BaseView2 {

    fun showOrderGroup(orderGroup: OrderGroup, buyableItems: ArrayList<OrderGroupEntry>, unBuyables: List<OrderGroupEntry>)

    fun showSelectedItems(selectedItems: HashSet<String>)

    fun showProgress()

    fun hideProgress()

    fun showError()

    fun setItemSelected(position: Int, selected: Boolean)

    fun setCancelButtonEnabled(enabled: Boolean)

    fun removeItem(position: Int)

    fun showCancelDialog()

    fun showItemCount(itemCount: Int)

    fun showEmptyState()

    fun hideEmptyState()
}
