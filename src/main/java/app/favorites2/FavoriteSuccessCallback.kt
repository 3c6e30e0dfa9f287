package app.favorites2

import com.zenlebex.ui.components.favorites.button.FavoriteViewPresenter

/**
 * Ends the heart's server call: on success the product's favourite state is the other one of the
 * tap; either way the progress gives way to the heart again.
 */
class FavoriteSuccessCallback(private val presenter: FavoriteViewPresenter, private val isFavorite: Boolean) : () -> Unit {
    override fun invoke() = presenter.setFavorite(!isFavorite)

    fun hideProgress() {
        presenter.view?.setFavorite(false)
    }
}
