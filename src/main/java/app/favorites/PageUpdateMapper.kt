/*
 * Maps one page response to its items after copying the response's pagination values into the
 * presenter's lastPage and currentPage fields, so the presenter holds them once this returns.
 */
package app.favorites

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Favorite
import com.zenlebex.ui.components.favorites.FavoritesPresenter

class PageUpdateMapper(private val presenter: FavoritesPresenter) : (PaginatedResponse<Favorite>) -> List<Favorite> {

    override fun invoke(response: PaginatedResponse<Favorite>): List<Favorite> {
        presenter.lastPage = response.pagination.currentPage
        presenter.currentPage = response.pagination.numberOfPages
        return response.items
    }
}
