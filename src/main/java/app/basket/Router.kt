package app.basket

import app.basket2.FavoriteProductEntry
import io.reactivex.rxjava3.core.Single

/**
 * Resolves a link key to a Single, and submits a FavoriteProductEntry.
 */
interface Router {
    fun resolve(linkKey: String): Single<List<FavoriteProductEntry>>
    fun submit(response: FavoriteProductEntry)

    fun getFavorites(userId: String): Single<List<FavoriteProductEntry>> = resolve(userId)
}
