package app.basket

import app.basket2.FavoriteProductEntry
import ki.b_2

/**
 * Resolves a link key to a b_2, and submits a FavoriteProductEntry.
 */
interface Router {
    fun resolve(linkKey: String): b_2<*>
    fun submit(response: FavoriteProductEntry)
}
