package app.swipe

import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeScreenView
import app.mvp.BaseView

/**
 * View contract for the swipe-to-like screen.
 */
interface SwipeToLikeView : BaseView<SwipeToLikeScreenView> {
  fun showEmptyState()

  fun showError()

  fun refresh()

  fun showMessage(message: String)

  fun isLoading(): Boolean

  /**
   * Nullable, so callers must handle the case of no current product.
   */
  fun getCurrentProduct(): Product?

  fun getPosition(): Int

  fun showFilter(filterCriteria: ProductsFilterCriteria?)

  fun hasMorePages(): Boolean

  fun onSwipeLeft()

  fun setActionsEnabled(enableSwipe: Boolean, snackbarVisible: Boolean)

  fun hideLoading()
}
