package app.basket

import app.basket2.BasketProductEntry

/**
 * DAO over basket_product: refresh deletes every row, getResults reads the 20 newest.
 */
interface ResultSource {
    fun refresh()
    fun getResults(): ArrayList<BasketProductEntry>

    fun getAll(): List<BasketProductEntry> = getResults()

    fun deleteAll() = refresh()
}
