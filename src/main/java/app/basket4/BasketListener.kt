/*
 * Actions the basket screen reports to its presenter, such as entry edits, moves and removals,
 * refresh, setup, checkout and tracking. BasketFragment reaches them by casting its presenter.
 */
package app.basket4

import app.mvp.BaseView
import com.zenlebex.service.model.BasketEntry

interface BasketListener : BaseView<BasketView> {

    fun onEntryDeleted(basketEntry: BasketEntry)

    fun onEntryQuantityChanged(basketEntry: BasketEntry, quantity: Int, position: Int)

    fun onEntryChanged(basketEntry: BasketEntry, quantity: Int)

    override fun onRefresh()

    fun onSetupRequested(set: LinkedHashSet<Long>)

    fun onProceedClicked()

    fun onEntryMoved(
        basketEntry: BasketEntry,
        oldQuantity: Int,
        newQuantity: Int
    )

    fun onBasketCleared()

    fun onBasketEmptied()

    fun onTrackingToggled(sessionActivity: Boolean)
}
