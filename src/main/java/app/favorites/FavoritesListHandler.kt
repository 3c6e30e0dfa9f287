/*
 * Applies one loaded page of favorites to the presenter's view: an empty page sets button flags
 * and clears the selection, otherwise the replace flag picks updateFavorites or showFavoriteList.
 */
package app.favorites

import com.zenlebex.service.model.Favorite
import com.zenlebex.ui.components.favorites.FavoritesPresenter

internal class FavoritesListHandler(
  private val presenter: FavoritesPresenter,
  private val replace: Boolean
) : (List<Favorite>) -> Unit {

  override operator fun invoke(list: List<Favorite>) {
    if (list.isEmpty()) {
      presenter.view?.setButtonsEnabled(false, true)
      presenter.view?.clearSelection()
    } else {
      if (replace) {
        presenter.view?.updateFavorites(list.toMutableList())
      } else {
        presenter.view?.showFavoriteList(list.toMutableList())
      }
    }
    // True unless currentPage is exactly lastPage + 1; e.g. lastPage 2, currentPage 3 gives false.
    val lastPage = presenter.lastPage + 1 != presenter.currentPage
    presenter.view?.setRefreshing(lastPage)
    presenter.view?.setEmptyVisible(!list.isEmpty())
  }
}
