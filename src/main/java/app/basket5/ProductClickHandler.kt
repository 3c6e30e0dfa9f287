/*
 * Passes a picked entry to the adapter's onQuantityChange together with the stored row position as
 * the Int.
 */
package app.basket5

import app.basket2.LocalBasketEntry

class ProductClickHandler(
        val adapter: BasketAdapter,
        val position: Int
) : (LocalBasketEntry) -> Unit {
    override fun invoke(entry: LocalBasketEntry) {
        adapter.onQuantityChange(entry, position)
    }
}
