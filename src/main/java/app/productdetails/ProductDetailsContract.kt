package app.productdetails

import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.product.details.ProductDetailsView
import app.mvp.BaseView

/**
 * Display commands for the product details screen; the type argument binds the base view contract
 * to ProductDetailsView.
 */
interface ProductDetailsContract : BaseView<ProductDetailsView?> {
    fun clearTitle()

    fun showRetryButton()

    fun initialize()

    fun setFavorite(favorite: Boolean)

    fun showSoldOut()

    fun setLoading(loading: Boolean)

    fun setWishlistVisible(clickable: Boolean)

    fun showProduct(
        product: Product,
        brand: String?,
        selectedLandingPageUrl: String?
    )

    fun showError()

    fun showMessage(message: String?)

    fun onBackPressed()

    fun hideContent()

    fun selectSize(size: String?)

    fun selectVariant(variantIndex: Int)
    fun clearSelection()
}
