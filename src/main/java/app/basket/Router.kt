package app.basket

import app.basket2.FavoriteProductEntry
import io.reactivex.rxjava3.core.Single as b_2

/**
 * Resolves a link key to a b_2, and submits a FavoriteProductEntry.
 */
interface Router {
    fun resolve(linkKey: String): b_2<List<FavoriteProductEntry>>
    fun submit(response: FavoriteProductEntry)

    fun getFavorites(userId: String): b_2<List<FavoriteProductEntry>> = resolve(userId)
}
