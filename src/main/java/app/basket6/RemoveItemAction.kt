/*
 * Function object that passes an entry and its group and child positions to
 * basketItemListener.onEntryUpdated.
 */
package app.basket6

import com.zenlebex.service.model.BasketEntry

class RemoveItemAction(
    val adapter: BasketAdapter,
    val basketEntry: BasketEntry,
    val groupPosition: Int,
    val childPosition: Int
) : () -> Unit {
    override fun invoke() {
        adapter.basketItemListener.onEntryUpdated(basketEntry, groupPosition, childPosition)
    }
}
