/*
 * A callback that takes a Disposable and ignores it: when refreshOnLoad is true, it calls
 * setButtonsEnabled(true) on the presenter's view if one is attached.
 */
package app.favorites

import com.zenlebex.ui.components.favorites.FavoritesPresenter
import io.reactivex.rxjava3.disposables.Disposable

class FavoritesOnLoadAction(private val presenter: FavoritesPresenter,
                            private val refreshOnLoad: Boolean) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        if (refreshOnLoad) {
            presenter.view?.setButtonsEnabled(true)
        }
    }
}
