/*
 * Drives the product details screen. showProduct stores the product, set id and default size,
 * fetches the details asynchronously into a ProductDetailsLoadHandler, and may show a promotion
 * banner when the shop price reaches a remote-config threshold. Variant and quantity choices live
 * in selectedVariantIndex and selectedQuantity, where -1 means none, and are mirrored into the
 * embedded ProductBasketPresenter, which does the basket loading. Related brand products are paged
 * by loadBrandProducts and onProductListScrolled through currentPage, totalPages and isLoading.
 * Most contract callbacks only forward to the optional view or log analytics events, and any
 * method reading product needs showProduct to have run first.
 */
package com.zenlebex.ui.components.product.details

import android.os.Bundle
import androidx.core.app.SchedulerHelper
import com.zenlebex.models.FavoritesSession
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductState
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.BundleBuilder
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import formatting.CurrencyFormatter
import app.localstore.LocalUserStore
import app.scroll.putString
import app.productdetails.ProductDetailsContract
import app.productdetails.ProductDetailsLoadHandler
import app.remote.AdBannersLoader
import app.remote.ProductRemoteDataSource
import app.basket3.ImageSizes
import app.basket3.PriceFormatter
import app.basket3.ProductBasketPresenter
import java.math.BigDecimal
import java.util.Locale

class ProductDetailsPresenter(
    val localStorage: LocalUserStore,
    val productRepository: ProductRemoteDataSource,
    val bannerRepository: AdBannersLoader,
    val tracker: AnalyticsTracker2,
    val priceFormatter: PriceFormatter,
    val remoteConfig: FirebaseRemoteConfig,
    val favoritesSession: FavoritesSession
) : BasePresenter<ProductDetailsView>(), ProductDetailsContract, ProductBasketPresenter.ProductView {
    /**
     * Lateinit, so any read before showProduct assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var product: Product
    lateinit var productSetId: String
    /**
     * Only showQuantity and showRetryButton check isInitialized before reading this; hideContent,
     * showSoldOut, setWishlistVisible and addSelectedProductToBasket read it directly.
     */
    lateinit var productDetails: ProductDetails
    /**
     * While null, loadBrandProducts and hideProgress do nothing.
     */
    var brandName: String? = null

    var defaultSize: String = ""
    /**
     * Zero-based quantity position, -1 when none is chosen; showSelectedPosition displays it plus
     * one.
     */
    var selectedQuantity = -1

    /**
     * Index into productDetails.variants, set only for an AVAILABLE variant and reset to -1 when
     * an unavailable one is picked.
     */
    var selectedVariantIndex = -1

    val basket = ProductBasketPresenter()
    /**
     * Set when the basket button is pressed without a full selection; a later type-1
     * showVariantLimit adds the product and clears it.
     */
    var pendingBasketAdd = false

    /**
     * Zero-based page index for the brand product list; totalPages is taken only from the response
     * for page 0.
     */
    var currentPage: Int = 0
    var totalPages: Int = 0
    /**
     * Renames the JVM setter, which would otherwise be setLoading(boolean) and clash with the
     * setLoading(Boolean) override below.
     */
    @set:JvmName("assignLoading")
    var isLoading: Boolean = false

    /**
     * Replaced by the fetched page when loadBrandProducts gets addToEnd true, appended to when it
     * gets false.
     */
    var relatedProducts = mutableListOf<Product>()

    /**
     * While true, showRetryButton opens no size adviser.
     */
    var sizeAdviserShown: Boolean = false

    /**
     * The index points into relatedProducts, not into the variants, so an index outside that list
     * throws.
     */
    override fun selectVariant(index: Int) {
        view?.openProduct(relatedProducts[index], productSetId)
        tracker.trackProductClick(relatedProducts[index], index, "brand on product detail")
    }

    override fun trackScreenView() {
        tracker.trackScreenView(ScreenName.PRODUCT_DETAILS)
        val groupId = product.analytics.groupId
        // Without a group id, only the plain screen view above is tracked.
        if (!groupId.isNullOrEmpty()) {
            // Custom dimension 2 carries the product's group id
            val dimensions = HashMap<Int, String>()
            dimensions[2] = product.analytics.groupId
            tracker.googleAnalyticsTracker?.let { googleAnalytics ->
                for (gaTracker in googleAnalytics.trackers) {
                    // Every Google Analytics tracker gets the screen name set before the hit is
                    // sent.
                    gaTracker["&cd"] = "Produktdetails"
                }
                val screenViewBuilder = HashMap<String, String?>()
                screenViewBuilder["&t"] = "screenview"
                for ((key, value) in dimensions) {
                    // Each dimension becomes a hit parameter, e.g. key 2 gives "&cd2" with the
                    // group id.
                    screenViewBuilder["&cd$key"] = value
                }
                googleAnalytics.send(screenViewBuilder)
            }
            tracker.firebaseTracker?.let { firebaseTracker ->
                val bundle = BundleBuilder.create("screenName", "Produktdetails")
                val firebaseAnalytics = firebaseTracker.firebaseAnalytics
                // Firebase gets one custom_screen_view event, then one custom_dimension event for
                // each entry of dimensions.
                firebaseAnalytics.logEvent("custom_screen_view", bundle)
                for ((key, value) in dimensions) {
                    val dimensionBundle = Bundle()
                    dimensionBundle.putInt("key", key)
                    dimensionBundle.putString("value", value)
                    firebaseAnalytics.logEvent("custom_dimension", dimensionBundle)
                }
            }
        }
    }

    override fun clearSelection() {
        view?.hideKeyboard()
    }

    override  fun showQuantity(indexOfSelection: Int) {
        // A negative index, or details not yet loaded, leaves everything unchanged.
        if (indexOfSelection >= 0 && ::productDetails.isInitialized) {
            val variantAtIndex = productDetails.variants[indexOfSelection]
            val state = variantAtIndex.state
            // An unavailable variant clears both selections and resets the basket to an empty
            // product, details and set id.
            if (state != ProductState.AVAILABLE) {
                selectedVariantIndex = -1
                selectedQuantity = -1
                basket.apply {
                    currentProduct = Product()
                    currentProductDetails = ProductDetails()
                    currentProductSetId = ""
                    selectedVariantIndex = -1
                    selectedPosition = -1
                }
            } else {
                selectedVariantIndex = indexOfSelection
                val size = variantAtIndex.size
                view?.showSize(size)

                // Compared in upper case with Locale.ROOT, so "One Size" also matches.
                if (size.uppercase(Locale.ROOT) == "ONE SIZE") {
                    view?.showOneSizeLabel()
                }

                val retailPrice = variantAtIndex.retailPrice
                val currency = variantAtIndex.currency
                view?.showRetailPrice(
                    priceFormatter.formatRetailPrice(retailPrice, currency),
                    variantAtIndex.hasRetailPrice()
                )

                // The shop price is formatted in the variant's currency with an asterisk appended
                // and is always shown.
                view?.showPriceNotice(
                    CurrencyFormatter.format(variantAtIndex.shopPrice, variantAtIndex.currency) +
                            "*",
                    true
                )
                // Every available variant restarts the basket at its first position.
                basket.selectPosition(0)
            }
        }
    }

    override fun showTitle(title: String) {
        view?.showTitle(title)
    }

    fun loadBrandProducts(addToEnd: Boolean) {
        val brand = brandName
        if (brand != null) {
            val subscription = SchedulerHelper.applySchedulers(
                productRepository.fetchProductPage(
                    "products-available",
                    null,
                    listOf("Marke|Marke|Marke|$brand"),
                    brand,
                    currentPage,
                    null,
                    0,
                    null
                )
            ).subscribe { response, error ->
                if (error == null) {
                    val r = response as PaginatedResponse<Product>
                    val items = r.items.toMutableList()
                    // An empty page shows the no-products state and leaves isLoading as it was,
                    // so after it onBackPressed asks for no further pages.
                    if (items.isEmpty()) {
                        view?.showNoProducts()
                    } else {
                        // Only the first page's response sets the page count.
                        if (currentPage == 0) {
                            totalPages = r.pagination.numberOfPages
                        }

                        if (addToEnd) {
                            relatedProducts = items
                        } else {
                            relatedProducts.addAll(items)
                        }

                        isLoading = false
                        view?.showProducts(relatedProducts)
                    }
                } else {
                    // A failed follow-up page steps currentPage back, so the next scroll asks for
                    // the same page again, e.g. a failed page 2 leaves currentPage at 1.
                    if (!addToEnd && currentPage > 0) {
                        currentPage--
                    }
                    isLoading = false
                }
            }
            // The subscription is tracked only when disposable is not null.
            disposable?.add(subscription)
        }
    }

    override fun onProductListScrolled() {
        // isLoading is set before the increment so scroll events during a request start no second
        // one; with totalPages 3, pages 1 and 2 are requested and paging stops once currentPage is
        // 2.
        if (currentPage != totalPages - 1 && !isLoading) {
            isLoading = true
            currentPage++
            loadBrandProducts(false)
        }
    }

    override fun showMessage(message: String, tag: String, z: Boolean) {
        view?.showMessage(message, tag, z)
    }

    override fun showPromoBanner(v: Boolean) {
        view?.setRefreshing(v)
    }

    override fun saveSizeAdviserLocation(location: String) {
        // A blank location stores nothing, but the adviser is still dismissed.
        if (location.isNotBlank()) {
            localStorage.setLoginLocation(location)
            localStorage.preferences.putString("currentGlobalProductId", product.globalProductId)
        }
        view?.dismissSizeAdviser()
    }

    /**
     * True shows the current basket state; false shows the popup titled by the remote-config
     * string.
     */
    override fun setLoading(w: Boolean) {
        if (w) {
            view?.showBasketState(basket)
        } else {
            val string = remoteConfig.getString("android_add_to_basket_popup_title")
            view?.showBasketPopup(string)
        }
    }

    override fun hideContent() {
        tracker.trackEvent("Produktdetails", "Variantenauswahl-Button", "Anzahl")
        // The variant selector opens only once an available variant has been chosen.
        if (selectedVariantIndex != -1) {
            val details = productDetails
            view?.showVariantSelector(details, selectedVariantIndex, selectedQuantity)
        }
    }

    override fun showEmptyState() {
        tracker.trackEvent("Produktdetails", "Produkte teilen - Share Button")
        view?.shareProduct(product)
    }

    override fun showBasket() {
        (view as? ProductBasketPresenter.BasketCallback)?.attach(basket)
    }

    override fun showSelectedPosition(value: Int) {
        // Negative positions are ignored; position 0 is shown as "1".
        if (value >= 0) {
            selectedQuantity = value
            view?.showQuantity((value + 1).toString(), true)
        }
    }

    override fun showVariantLimit(variantLimitType: Int, value: Int) {
        // Type 1 passes a variant index to the basket, type 2 a position; any other type only
        // reaches the pending check below.
        when (variantLimitType) {
            1 -> {
                basket.selectedVariantIndex = value
                if (basket.isFavorites) {
                    basket.onAddToBasketClicked()
                } else {
                    basket.presenter.showQuantity(value)
                }
            }
            2 -> basket.selectPosition(value)
        }
        // Completes an add deferred by setWishlistVisible, after the variant has been passed to
        // the basket.
        if (variantLimitType == 1 && pendingBasketAdd) {
            addSelectedProductToBasket()
            pendingBasketAdd = false
        }
    }

    override fun setFavorite(isMobileFavorite: Boolean) {
        view?.setBasketButtonEnabled(!isMobileFavorite)
    }

    override fun showError() {
        tracker.trackEvent("Produktdetails", "Galerieswipe", "Produktdetails")
    }

    override fun hideLoading() {
        view?.showUnavailable()
    }

    override fun showSoldOut() {
        // Logs an add-to-cart with quantity 1 at the product's shop price before loading the
        // product into the basket.
        tracker.trackAddToCart(product, "", product.shopPrice.toDouble(), 1, "Produktdetails")
        basket.loadProduct(product, productDetails, productSetId)
    }

    override fun setWishlistVisible(isMobileFavorite: Boolean) {
        // With either selection missing, the event label becomes "keine" and a second add is
        // queued for the next type-1 showVariantLimit.
        val customVariant = if (selectedQuantity == -1 || selectedVariantIndex == -1) {
            pendingBasketAdd = true
            "keine"
        } else {
            productDetails.variants[selectedVariantIndex].size
        }
        if (isMobileFavorite) {
            tracker.trackEvent(
                "Produktdetails",
                "Floating Warenkorb-Button",
                product.globalProductId
            )
        }
        tracker.trackEvent("Produktdetails", "Warenkorb-Button", customVariant)
        // The basket load runs at once even when an add is queued, so that path loads the product
        // twice.
        addSelectedProductToBasket()
    }

    override fun setLoading3(v: Boolean) {
        if (v) {
            view?.showFavoriteAdded()
        }
        val z = v
        // The event label follows v; the value is always 0.
        tracker.trackFavorite(if (z) "Produkt merken" else "Produkt nicht mehr merken", "Produktdetails", 0L)
    }

    fun addSelectedProductToBasket() {
        basket.loadProduct(product, productDetails, productSetId)
    }

    /**
     * The fields are stored first because the load handler and later callbacks read them through
     * this presenter.
     */
    override fun showProduct(product: Product, productSetId: String, defaultSize: String) {
        this.product = product
        this.productSetId = productSetId
        this.defaultSize = defaultSize

        view?.resetState()

        disposable?.apply {
            // Success hands the details to ProductDetailsLoadHandler; failure shows the view's
            // default message.
            add(SchedulerHelper.applySchedulers(productRepository
                .fetchProductDetails(this@ProductDetailsPresenter.product.id, true))
                .subscribe(
                    ProductDetailsLoadHandler(this@ProductDetailsPresenter),
                    { view?.showMessage() }))
        }
        // The banner needs shop price at or above the remote-config value, e.g. threshold 100 and
        // price 99.99 show none.
        if (product.shopPrice >= BigDecimal.valueOf(
                remoteConfig.getLong("paypal_installments_min_price")
            )
        ) {
            // Only the first banner placed for product details is used; none found means no
            // banner.
            val banner: AdBanner? = bannerRepository.loadBanners(Unit).firstOrNull {
                it.placement == "PROMOTION_PRODUCT_DETAILS"
            }
            if (banner != null) {
                view?.showPromotionBanner(
                    ImageSizes.imageUrlForScreen(
                        banner.imageUrlTemplate,
                        1,
                        "",
                        1
                    )
                )
            }
        }
        // Sent on every showProduct call, whether or not details or banner load.
        tracker.trackFirebaseEvent("inapp_message_trigger_pdp")
    }

    override fun showProductDetails() {
        view?.showProductId(product.globalProductId)
        view?.showProductDetails()
        // The basket must be attached to this presenter before it loads the remote quantity, since
        // its callbacks come back here.
        basket.attachView(this)
        basket.cartRepository.loadRemoteQuantity()
    }

    override fun showRetryButton() {
        val initialized = ::productDetails.isInitialized
        // Needs loaded details and no adviser shown yet; the adviser URL comes from the product's
        // analytics path.
        if (initialized && !sizeAdviserShown) {
            tracker.trackEvent("Produktdetails", "Variantenauswahl-Button", "Größe")
            showSizeAdvice(
                productDetails,
                selectedVariantIndex,
                basket.fetchSizeAdviserUrlUseCase.getSizeAdviserUrl(product.analytics.path)
            )
        }
    }
    override fun showSizeAdvice(details: ProductDetails, variantIndex: Int, sizeAdviserUrl: String) {
        view?.showSizeAdviser(details, variantIndex, sizeAdviserUrl)
    }

    override fun showError(throwable: Throwable) {
        view?.showErrorDialog(throwable)
    }

    override fun hideProgress() {
        // The brand name is used both in the filter string and as the link, next to the product's
        // own brand for display.
        brandName?.let { brand ->
            view?.showBrandFilter(
                product.brand,
                arrayListOf("Marke|Marke|Marke|$brandName"),
                brand
            )
        }
    }

    override fun openUrl(url: String) {
        view?.showMessage(url)
    }

    override fun onBasketDismissed() {
        // The basket is disposed whenever its dialog is dismissed.
        basket.dispose()
    }
}
