/*
 * Function object that passes an entry and its group and child positions to
 * basketItemListener.onEntryMoved.
 */
package app.basket6

import com.zenlebex.service.model.BasketEntry

class IncreaseItemAction(
    val adapter: BasketAdapter,
    val basketEntry: BasketEntry,
    val groupPosition: Int,
    val childPosition: Int
) : () -> Unit {
    override fun invoke() {
        adapter.basketItemListener.onEntryMoved(basketEntry, groupPosition, childPosition)
    }
}
