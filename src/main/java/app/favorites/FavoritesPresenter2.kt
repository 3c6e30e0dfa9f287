/*
 * Declares calls for the favourites screen on a BaseView typed with FavoritesView, covering
 * loading, showing the list or an empty or error state, refresh, retry, clearing the selection and
 * per-item insert, change and removal.
 */
package app.favorites

import com.zenlebex.service.model.Favorite
import app.mvp.BaseView

interface FavoritesPresenter2 : BaseView<FavoritesView> {
    fun onBack()
    fun showLoading()
    fun showFavorites(favorites: List<Favorite>)
    fun onRefreshRequested()
    fun closeScreen()
    fun onSelectionCleared()
    fun showEmptyState()
    fun showErrorMessage()
    fun onItemInserted(position: Int, item: Favorite)
    fun onItemChanged(position: Int, item: Favorite)
    fun onItemRemoved(position: Int)
    fun onRetry()
}
