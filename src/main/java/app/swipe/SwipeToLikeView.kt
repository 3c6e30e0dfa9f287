/*
 * Declares the view contract for the swipe-to-like screen, on top of BaseView typed with the
 * imported screen view. Most members are abstract; three have default bodies that forward to other
 * members.
 */
package app.swipe

import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeView as SwipeToLikeScreenView
import app.mvp.BaseView

interface SwipeToLikeView : BaseView<SwipeToLikeScreenView> {
  fun showEmptyState()

  fun showError()

  fun refresh()

  fun showMessage(message: String)

  fun isLoading(): Boolean

  val currentProduct: Product?

  val position: Int

  fun showFilter(filterCriteria: ProductsFilterCriteria)

  fun hasMorePages(): Boolean

  fun onSwipeLeft()

  fun setActionsEnabled(enableSwipe: Boolean, snackbarVisible: Boolean)

  fun hideLoading()

  fun onBestSellersClicked()

  fun openTutorial()

  /**
   * By default gives the same answer as hasMorePages.
   */
  fun isSwipeInProgress() = hasMorePages()

  /**
   * Defaults to showing the empty state.
   */
  fun onCardClicked() = showEmptyState()

  /**
   * Defaults to showing the given filter criteria.
   */
  fun loadProducts(filterCriteria: ProductsFilterCriteria) = showFilter(filterCriteria)
}
