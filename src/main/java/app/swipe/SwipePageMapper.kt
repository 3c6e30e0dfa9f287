/*
 * Records a product page's number on the swipe presenter, then returns that page's items
 * unchanged.
 */
package app.swipe

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikePresenter

class SwipePageMapper(private val presenter: SwipeToLikePresenter) : (PaginatedResponse<Product>) -> Any {
  override fun invoke(response: PaginatedResponse<Product>): Any {
    // Set before the items are returned, so the presenter already holds the new page number when a
    // subscriber receives them.
    presenter.currentPage = response.pagination.currentPage
    val numberOfPages = response.pagination.numberOfPages
    return response.items
  }
}
