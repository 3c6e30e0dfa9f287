package app.favorites

import com.zenlebex.ui.components.favorites.FavoritesPresenter
import io.reactivex.rxjava3.disposables.Disposable as b_2

/**
 * Runs with the subscription handle when loading starts. With refreshOnLoad false it does nothing.
 */
class FavoritesOnLoadAction(private val presenter: FavoritesPresenter,
                            private val refreshOnLoad: Boolean) : (b_2) -> Unit {
    override fun invoke(disposable: b_2) {
        if (refreshOnLoad) {
            // view is nullable, so nothing happens while no view is attached.
            presenter.view?.setButtonsEnabled(true)
        }
    }
}
