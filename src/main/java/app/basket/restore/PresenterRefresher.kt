/*
 * Exposes a one-argument callback that ignores its Unit argument and reloads the presenter's
 * entries.
 */
package app.basket.restore

import com.zenlebex.ui.components.basket.restore.RestoreBasketPresenter

/** Refreshes [RestoreBasketPresenter]. */
class PresenterRefresher(val presenter: RestoreBasketPresenter) : (Unit) -> Unit {
    override fun invoke(p1: Unit) = presenter.loadEntries()
}
