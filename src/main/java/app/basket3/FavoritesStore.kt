/*
 * Bundles the favorites session and the checkout dependencies with a CompositeDisposable that
 * collects subscriptions.
 */
package app.basket3

import app.checkout.deps.CheckoutDependencies
import com.zenlebex.models.FavoritesSession

class FavoritesStore(val favoritesSession: FavoritesSession,
                     val dataStore: CheckoutDependencies) {

    val tracker = io.reactivex.rxjava3.disposables.CompositeDisposable()
}
