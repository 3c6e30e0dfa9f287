/*
 * Declares, on top of BaseView2, the operations of the restore-basket screen. It covers loading,
 * refreshing and searching entries, entering and leaving edit mode, and single or select-all
 * selection. It also covers moving entries to the basket and showing errors, warnings and the
 * local basket limit dialog.
 */
package app.basket.restore

import app.basket2.LocalBasketEntry
import app.basket3.ProductBasketPresenter
import app.mvp.BaseView2
import com.zenlebex.service.model.Product

interface RestoreBasketPresenter2 : BaseView2 {
    fun finishEditMode()
    fun onRefresh()
    fun onSearchQueryChanged(query: String)

    fun removeItem(position: Int)
    fun onError(throwable: Throwable)
    fun onProductSelected(item: Product)
    fun onDetach()
    fun showLocalBasketLimitDialog()
    fun onExitEditMode()
    fun onBasketUpdated(updatedBasket: ProductBasketPresenter)
    fun setMoveButtonVisible(visible: Boolean)
    fun toggleItemSelection(position: Int)
    fun onItemsLoaded(items: List<LocalBasketEntry>)
    fun getSelectedCount(): Int
    fun onCheckAll()
    fun setSelectionMode(enabled: Boolean)
    fun onEnterEditMode()
    fun onMoveToBasket(position: Int)
    fun selectAll()
    fun showWarning(message: String)
    fun onRestoreClicked()
    fun onEditModeToggled()
}
