/*
 * Presenter contract for an order group screen, bound to an OrderGroupView through BaseView:
 * loading, dismissal, selection and opening order items with two InfoOrderGroupCard values.
 */
package app.orders2

import app.orders.InfoOrderGroupCard
import app.mvp.BaseView

interface OrderGroupPresenter : BaseView<OrderGroupView> {

    fun loadOrders()

    fun onDismiss()

    fun clearSelection()

    fun showSelectedItems(selectedItems: HashSet<String>)

    fun showLoading()

    fun showOrderItems(orderId: String?, orderGroupId: String?, cancelBtnText: InfoOrderGroupCard, selectionInfo: InfoOrderGroupCard)
}
