package app.basket

import app.basket2.FavoriteProductEntry
import io.reactivex.rxjava3.core.Single

/**
 * DAO over favorite_product: a user's favorites, newest first, and the deletion of one favorite.
 */
interface Router {
    fun resolve(linkKey: String): Single<List<FavoriteProductEntry>>
    fun submit(response: FavoriteProductEntry)
}
