/*
 * Declares callbacks for an entry's quantity change, its removal, and moves or updates that carry
 * the old and new brand ids.
 */
package app.rx.functions

import com.zenlebex.service.model.BasketEntry

interface BasketEntryListener {
    fun onQuantityChanged(basketEntry: BasketEntry, quantity: Int)
    fun onEntryRemoved(basketEntry: BasketEntry)
    fun onEntryMoved(basketEntry: BasketEntry, oldBrandId: Int, newBrandId: Int)
    fun onEntryUpdated(basketEntry: BasketEntry, oldBrandId: Int, newBrandId: Int)
}
