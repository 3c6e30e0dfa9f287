package app.basket.restore

import app.basket2.LocalBasketEntry
import app.mvp.BaseView

/**
 * The view is typed to RestoreBasketPresenter2 through BaseView's type argument.
 */
interface RestoreBasketView : BaseView<RestoreBasketPresenter2> {
    fun showItems(items: ArrayList<LocalBasketEntry>)
    fun showItemAdded(item: LocalBasketEntry)
    fun showRemovedItems(items: ArrayList<LocalBasketEntry>)
    fun showMessage(message: String)
    /**
     * LinkedHashSet keeps selection order and cannot hold the same entry twice.
     */
    fun setSelectedItems(selectedItems: LinkedHashSet<Long>)
    fun showEmptyState()
    fun updateItem(position: Int, item: LocalBasketEntry)
    fun notifyItemChangedAt(position: Int, item: LocalBasketEntry)
    fun finishActionMode()
    fun refresh()

    /**
     * The restore tab came into view (load its entries) or went out of it (leave selection mode).
     */
    fun onVisibilityChanged(visible: Boolean)

    fun showLoading(loading: Boolean) = onVisibilityChanged(loading)
}
