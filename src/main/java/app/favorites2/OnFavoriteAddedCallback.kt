/*
 * Takes a Disposable, which it ignores, and sets the presenter's view to favorite; nothing happens
 * while the presenter has no view.
 */
package app.favorites2

import com.zenlebex.ui.components.favorites.button.FavoriteViewPresenter
import io.reactivex.disposables.Disposable

class OnFavoriteAddedCallback(private val presenter: FavoriteViewPresenter) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        val view = presenter.view
        view?.setFavorite(true)
    }
}
