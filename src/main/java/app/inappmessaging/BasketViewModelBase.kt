package app.inappmessaging

import androidx.lifecycle.ViewModel
import app.basket2.LocalBasketEntry
import app.basket3.PriceFormatter
import app.localstore.LocalUserStore
import com.zenlebex.exceptions.LocalBasketLimitException

/**
 * Saves a product to the local basket of a user without a remote basket.
 */
class BasketViewModelBase(
    val basketStore: LocalUserStore,
    val priceFormatter: PriceFormatter
) : ViewModel() {

    /**
     * Adds the entry, or one more of a stored entry: a restorable one comes back with quantity 1.
     * A new entry is refused with LocalBasketLimitException once 3 entries exist. The result tells
     * whether it was saved, and the message to show when it was not.
     */
    fun call(entry: LocalBasketEntry): Pair<Boolean, String> {
        val dao = basketStore.database.storageDao()
        val existingEntry = dao.findBasketEntry(entry.userId, entry.variantId).blockingGet()
        if (existingEntry == null) {
            if (dao.count() >= 3) {
                throw LocalBasketLimitException()
            }
            return Pair(dao.insert(entry).blockingGet() > 0, "")
        }
        if (existingEntry.restorable) {
            existingEntry.restorable = false
            existingEntry.quantity = 1
            return Pair(basketStore.addLocalBasketEntry(existingEntry).blockingGet() > 0, "")
        }
        val quantity = existingEntry.quantity
        val maxCount = existingEntry.maxCountPerOrder
        // At the per-order maximum the quantity stays unchanged.
        if (quantity == maxCount) {
            return Pair(false, priceFormatter.quantityMismatchMessage(quantity + 1, maxCount))
        }
        existingEntry.quantity = quantity + 1
        return Pair(basketStore.addLocalBasketEntry(existingEntry).blockingGet() > 0, "")
    }
}
