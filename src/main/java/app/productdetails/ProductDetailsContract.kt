/*
 * Declares the calls a product details screen accepts on top of BaseView typed to
 * ProductDetailsView. They cover variant selection and clearing, screen tracking, switching
 * between content, empty, error, sold-out, retry and progress states, favorite and wishlist flags,
 * basket display, and showing a Product with its set id and default size.
 */
package app.productdetails

import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.product.details.ProductDetailsView
import app.mvp.BaseView

interface ProductDetailsContract : BaseView<ProductDetailsView> {
    fun selectVariant(index: Int)

    fun trackScreenView()

    fun clearSelection()

    fun showTitle(title: String)

    fun onProductListScrolled()

    fun saveSizeAdviserLocation(location: String)

    fun hideContent()

    fun showEmptyState()

    fun showBasket()

    fun setFavorite(isMobileFavorite: Boolean)

    fun showError()

    fun showSoldOut()

    fun setWishlistVisible(isMobileFavorite: Boolean)

    fun setLoading3(v: Boolean)

    fun showProduct(product: Product, productSetId: String, defaultSize: String)

    fun showProductDetails()

    fun showRetryButton()

    fun hideProgress()

    fun onBasketDismissed()
}
