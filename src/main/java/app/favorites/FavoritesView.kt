/*
 * Declares what the favourites screen must display: the list and its updates, selection mode,
 * loading, empty and error states, messages and dialogs, product details and per-row favourite
 * flags. It extends BaseView2, and its two default members reduce the work an implementer must do.
 */
package app.favorites

import app.basket3.ProductBasketPresenter
import com.zenlebex.service.model.Favorite
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import app.mvp.BaseView2

interface FavoritesView : BaseView2 {

    fun setRefreshing(refreshing: Boolean)

    fun showFavoriteList(favorites: MutableList<Favorite>)
    fun updateFavorites(favorites: MutableList<Favorite>)
    fun hideFavorites()
    fun closeScreen()
    fun clearSelection()
    fun showSelectionMode()
    fun setAddToBasketEnabled(enabled: Boolean)

    fun showTooltip()

    fun showRetry()
    fun showProduct(product: Product)
    fun showMessage(message: String?)
    fun showShippingInfo(basketPresenter: ProductBasketPresenter)
    fun showProductDetails(productDetails: ProductDetails, position: Int, trackingId: String)
    fun setItemFavorite(position: Int, favorite: Boolean)
    fun showNetworkError()
    fun showSnackbar(text: String?)
    fun showContent()
    fun hideContent()
    fun showError(throwable: Throwable)
    fun hideSelectionMode()
    fun showItemRemoved(position: Int)
    fun setLoadingVisible(visible: Boolean)
    /**
     * Delegates to setLoadingVisible, so implementers need to supply only that one.
     */
    fun showProgress(visible: Boolean) = setLoadingVisible(visible)
    fun setEmptyVisible(visible: Boolean)
    /**
     * All three flags default to false, so calling it with no arguments disables every button.
     */
    fun setButtonsEnabled(addToBasketEnabled: Boolean = false, favoriteEnabled: Boolean = false, deleteEnabled: Boolean = false)
    fun showDialog(title: String, message: String, cancelable: Boolean)
}
