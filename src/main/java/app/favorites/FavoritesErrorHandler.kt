/*
 * Handles any load error by passing fixed flags to the view's buttons and hiding its empty view;
 * the throwable is ignored.
 */
package app.favorites

import com.zenlebex.ui.components.favorites.FavoritesPresenter

internal class FavoritesErrorHandler(
  private val presenter: FavoritesPresenter
) : (Throwable) -> Unit {

  override operator fun invoke(it: Throwable) {
    presenter.view?.setButtonsEnabled(false, false, true)
    presenter.view?.setEmptyVisible(false)
  }
}
