/*
 * Declares what the product details screen must render and do when the presenter calls it: images,
 * prices, sizes, brand data, banners, basket and variant pickers, the brand product list, sharing,
 * dialogs and loading states. The presenter reaches it through a nullable view, so calls made
 * while no view is attached are dropped.
 */
package com.zenlebex.ui.components.product.details

import android.text.SpannableStringBuilder
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import app.mvp.BaseView2
import app.basket3.ProductBasketPresenter
import java.util.ArrayList

interface ProductDetailsView : BaseView2 {
    fun showImages(urls: List<ImageUrl>)

    /**
     * The presenter passes the variant's hasRetailPrice() as visible.
     */
    fun showRetailPrice(price: SpannableStringBuilder, visible: Boolean)

    fun showPriceNotice(text: String, visible: Boolean)

    fun showAvailability(text: String, visible: Boolean)

    fun showTitle(title: String?)

    fun showSubtitle(size: String, itemNumber: String)

    fun showBrandInfo(brandText: String, brand: String, brandLogo: String)

    fun showProductId(productId: String)

    fun showDeliveryInfo(text: String)

    fun showDescription(description: String)

    fun showPromotionBanner(url: String)

    fun setBasketButtonEnabled(enabled: Boolean)

    /**
     * The presenter passes a one-based quantity as text.
     */
    fun showQuantity(text: String, visible: Boolean)

    fun showBasketState(basket: ProductBasketPresenter?)

    fun showBasketPopup(popupTitle: String)

    /**
     * The defaults allow a bare showMessage(), which the presenter uses when loading details
     * fails; openUrl passes the URL as the message.
     */
    fun showMessage(
        message: String? = "",
        tag: String? = "",
        resetScrollPosition: Boolean = false
    )

    /**
     * quantityInBasket receives the zero-based selectedQuantity, which can be -1 when no quantity
     * is chosen.
     */
    fun showVariantSelector(productDetails: ProductDetails, variantIndex: Int, quantityInBasket: Int)

    fun showSizeAdviser(details: ProductDetails?, sizeIndex: Int, url: String)

    fun dismissSizeAdviser()

    fun showRetryButton()

    fun hideRetryButton()

    fun hideKeyboard()

    fun setSwipeEnabled(isEnabled: Boolean)

    fun setRefreshing(isRefreshing: Boolean)

    fun showProductDetails()

    fun showOneSizeLabel()

    fun showSize(size: String)

    /**
     * The presenter passes a list holding a single brand filter string as headers.
     */
    fun showBrandFilter(brandName: String, headers: ArrayList<*>, link: String)

    fun showProducts(products: List<*>)

    fun shareProduct(product: Product)

    fun showNoProducts()

    fun openProduct(product: Product, productSetId: String)

    fun showFavoriteAdded()

    fun showCheckoutHint()

    fun showWishlistHint()

    fun showToastMessage(messageText: String)

    fun resetState()

    fun showUnavailable()

    fun showEmptyState()

    fun showErrorDialog(throwable: Throwable)

    fun showSizeGuide()

    fun showContent()

    fun showLoading()

    fun hideProgress()
}
