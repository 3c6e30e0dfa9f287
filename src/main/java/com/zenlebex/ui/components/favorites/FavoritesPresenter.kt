/*
 * Drives the favorites list. It loads favorites from the user stub only when the auth cache is
 * valid, deletes favorites and reloads, and maps favorites to Products for tracking and detail
 * screens. Variant choice and add-to-basket go through a ProductBasketPresenter, attached to this
 * presenter on start and to the view on load when the view is a BasketCallback. loadingInProgress
 * marks a removal in progress, during which onItemInserted removes rows instead of opening
 * products, until hideLoading clears it. pendingPosition remembers the row whose product was
 * loaded, so its favorite mark can be updated. Rx subscriptions are added to the base presenter's
 * disposable, and none are made while that is null.
 */
package com.zenlebex.ui.components.favorites

import app.functional.ApiErrorConverter
import com.zenlebex.models.PaginatedResponse
import io.reactivex.rxjava3.core.Completable
import app.basket3.ErrorMessageFormatter
import app.basket3.ProductBasketPresenter
import com.zenlebex.models.FavoritesSession
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.Favorite
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductState
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.favorites.FavoritesErrorHandler
import app.favorites.FavoritesListHandler
import app.favorites.FavoritesOnLoadAction
import app.favorites.FavoritesPresenter2
import app.favorites.FavoritesUpdateAction
import app.favorites.FavoritesView
import app.favorites.PageUpdateMapper
import app.checkout.deps.CheckoutDependencies
import app.auth.AuthManager
import androidx.core.app.applyCompletableSchedulers
import androidx.core.app.applySchedulers
import app.scroll.toBigDecimalOrZero

class FavoritesPresenter(
        @JvmField val favoritesSession: FavoritesSession,
        val remoteRepository: CheckoutDependencies,
        private val trackingUtils: AnalyticsTracker2,
        private val errorMessages: ErrorMessageFormatter<Any>) : BasePresenter<FavoritesView>(), FavoritesPresenter2, ProductBasketPresenter.ProductView {

    internal var lastPage: Int = 0
    private var loadingInProgress = false
    internal var currentPage = 1
    /**
     * A value of -1 means no row is pending; setLoading resets it after one use.
     */
    private var pendingPosition = -1
    private val selectionHelper = ProductBasketPresenter()

    override fun onStart() {
        selectionHelper.attachView(this)
        // loadFavorites does nothing, not even show an error, when the auth cache is invalid.
        loadFavorites(this)
    }

    override fun onLoad() {
        val view = view
        if (view is ProductBasketPresenter.BasketCallback) {
            view.attach(selectionHelper)
        }
        // Add-to-basket is enabled only when the auth manager has an auth provider, through the
        // isValid extension below.
        this.view?.setAddToBasketEnabled(remoteRepository.cache.isValid)
    }

    override fun onBack() {
        view?.showTooltip()
        loadFavorites(this)
    }

    override fun onItemChanged(position: Int, favorite: Favorite) {
        val product = toProduct(favorite)
        // The row is remembered before loading so setLoading and showPromoBanner can update its
        // favorite mark.
        pendingPosition = position
        selectionHelper.loadProduct(product, ProductDetails(), "")
    }

    override fun onItemRemoved(position: Int) {
        // Only the first removal of a batch hides the content; later removals just remove their
        // rows.
        if (!loadingInProgress) {
            loadingInProgress = true
            view?.hideContent()
        }
        view?.showItemRemoved(position)
    }

    override fun onRefreshRequested() {
        loadFavorites(this)
    }

    override fun onRetry() {
        loadFavorites(this)
    }

    override fun showLoading() {
        // With an empty list no ids are joined, but the delete chain still runs and reloads on
        // success.
        showFavorites(emptyList())
    }

    override fun showEmptyState() {
        view?.setEmptyVisible(true)
    }

    override fun closeScreen() {
        view?.closeScreen()
    }

    override fun onItemInserted(position: Int, favorite: Favorite) {
        if (loadingInProgress) {
            view?.showItemRemoved(position)
        } else {

            val state = ProductState.byName(favorite.state)
            val product = toProduct(favorite)
            // Tracking happens before the blank-id check, so a favorite with a blank id is still
            // tracked but never opened.
            trackingUtils.trackProductClick(product, position, "favorites")
            val productId: String = product.id
            if (productId.isBlank()) {
                return
            }
            // Favorites in any other state are tracked but not opened.
            if (state in setOf(ProductState.AVAILABLE, ProductState.RESERVED, ProductState.UNAVAILABLE)) {
                view?.showProduct(product)
            }
        }
    }

    override fun onSelectionCleared() {
        selectionHelper.dispose()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            view?.showShippingInfo(selectionHelper)
        } else {
            view?.hideFavorites()
        }
        // Runs after either branch, so the loaded row loses its favorite mark once and the marker
        // is cleared.
        if (pendingPosition >= 0) {
            view?.setItemFavorite(pendingPosition, false)
            pendingPosition = -1
        }
    }

    override fun showVariantLimit(requestCode: Int, position: Int) {
        // Code 2 only selects the position. Code 1 stores it as the variant index, then adds to
        // the basket when the helper is in favorites mode and otherwise asks for a quantity. Other
        // codes are ignored.
        when (requestCode) {
            2 -> selectionHelper.selectPosition(position)
            1 -> {
                selectionHelper.selectedVariantIndex = position
                if (selectionHelper.isFavorites) {
                    selectionHelper.onAddToBasketClicked()
                } else {
                    selectionHelper.presenter.showQuantity(position)
                }
            }
        }
    }

    override fun showErrorMessage() {
        view?.hideSelectionMode()
    }

    override fun showPromoBanner(showPromoBanner: Boolean) {
        // Uses whatever row pendingPosition currently holds.
        view?.setItemFavorite(pendingPosition, showPromoBanner)
    }

    override fun showFavorites(favorites: List<Favorite>) {
        val deletedProductIds = if (favorites.isNotEmpty())
            // Joins global product ids with commas, so ids a and b become "a,b".
            favorites.joinToString(",") { it.globalProductId }
        else
            null

        val sessionStore = remoteRepository.sessionStore
        val disposable = disposable ?: return
        // FavoritesUpdateAction runs only after the delete completes, and progress is shown on
        // subscribe and hidden on success or failure.
        sessionStore.userStub
                .deleteFavorites(deletedProductIds.orEmpty())
                .applyCompletableSchedulers()
                .doOnSubscribe {
                    view?.showProgress(true)
                }
                .doFinally {
                    view?.showProgress(false)
                }
                .andThen(Completable.create(FavoritesUpdateAction(this, favorites)))
                .subscribe({
                    loadFavorites(this)
                }, {
                    val errorMessages = errorMessages
                    // API errors show their joined messages; any other failure shows the general
                    // message.
                    val exception = ApiErrorConverter.toApiError(it)
                    val message = if (exception is ApiErrorException) {
                        ErrorMessageFormatter.joinErrorMessages(exception.errors)
                    } else {
                        errorMessages.generalErrorMessage
                    }
                    view?.showSnackbar(message)
                })
                .let {
                    disposable.add(it)
                }
    }

    override fun showQuantity(quantity: Int) {
    }

    override fun showSizeAdvice(item: ProductDetails, pagePosition: Int, sizeAdviserUrl: String) {
        view?.showProductDetails(item, pagePosition, sizeAdviserUrl)
    }

    override fun hideLoading() {
        loadingInProgress = false
        view?.showSelectionMode()
    }

    override fun showMessage(message: String, tag: String, isSnackbar: Boolean) {
        view?.showDialog(message, tag, isSnackbar)
    }

    override fun openUrl(url: String) {
        view?.showMessage(url)
    }

    override fun showError(t: Throwable) {
        view?.showError(t)
    }

    override fun showSelectedPosition(position: Int) {
    }

    companion object {

        /**
         * Maps the favorite item to product item
         */
        @JvmStatic
        fun toProduct(favorite: Favorite): Product {
            // Price strings become BigDecimals, falling back to zero, and formattedPrice takes the
            // historic shop price while shopPrice takes the current one.
            return Product().apply {
                id = favorite.productId
                globalProductId = favorite.globalProductId
                name = favorite.name
                brand = favorite.brand
                state = ProductState.byName(favorite.state)
                imageUrl = ImageUrl(favorite.imageUrl)
                retailPrice = favorite.retailPrice.toBigDecimalOrZero()
                shopPrice = favorite.currentShopPrice.toBigDecimalOrZero()
                formattedPrice = favorite.formattedHistoricShopPrice
            }
        }

        @JvmStatic
        fun loadFavorites(presenter: FavoritesPresenter) {
            run {
                if (presenter.remoteRepository.cache.isValid) {
                    // Because run is inline, this return leaves loadFavorites entirely when there
                    // is no disposable.
                    val disposable = presenter.disposable ?: return
                    // The response is repacked as a PaginatedResponse of its page and results,
                    // then passed through FavoritesOnLoadAction, PageUpdateMapper and the list and
                    // error handlers, and progress is hidden at the end either way.
                    presenter.remoteRepository.sessionStore.userStub.getFavorites(true)
                            .map { PaginatedResponse(it.meta.page, it.result) }
                            .applySchedulers()
                            .doOnSubscribe(FavoritesOnLoadAction(presenter, true))
                            .doFinally {
                                presenter.view?.showProgress(false)
                            }
                            .map(PageUpdateMapper(presenter))
                            .subscribe(FavoritesListHandler(presenter, true), FavoritesErrorHandler(presenter))
                            .let {
                                disposable.add(it)
                            }
                }
            }
        }
    }
}

/**
 * The cache counts as valid whenever the auth manager has an auth provider.
 */
private val AuthManager.isValid get() = hasAuthProvider()
private val ErrorMessageFormatter<*>.generalErrorMessage get() = getGeneralErrorMessage()
