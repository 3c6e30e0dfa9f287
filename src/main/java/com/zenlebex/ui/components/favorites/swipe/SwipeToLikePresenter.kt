/*
 * Runs a swipe-card product browser. showFilter must come first: it stores the filter criteria
 * that loadProducts and showEmptyState read, then fetches the first page. Pages from
 * ProductRemoteDataSource are appended to productList, currentIndex walks through them, and the
 * presenter tells SwipeToLikeView whether to show a card, an intro page or the end of the list. A
 * right swipe saves the current product as a favorite through the checkout session store before
 * advancing; other swipes advance at once. A stored first-time flag together with swipeCount
 * decides whether intro pages replace the cards.
 */
package com.zenlebex.ui.components.favorites.swipe

import androidx.core.app.SchedulerHelper
import app.functional.ApiErrorConverter
import com.zenlebex.models.FavoritesSession
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.basket3.ErrorMessageFormatter
import app.scroll.putBoolean
import app.localstore.LocalUserStore
import app.remote.ProductRemoteDataSource
import app.checkout.deps.CheckoutDependencies
import sort.SortOption
import app.swipe.SwipePageMapper
import app.swipe.SwipeToLikeView as SwipeToLikeActions
import com.zenlebex.service.model.LocalisedApiError

class SwipeToLikePresenter(
  private val remoteDataSource: ProductRemoteDataSource,
  private val remoteRepository: CheckoutDependencies,
  private val localRepository: LocalUserStore,
  private val favoritesSession: FavoritesSession,
  private val trackingUtils: AnalyticsTracker2,
  private val errorFormatter: ErrorMessageFormatter<String>,
) : BasePresenter<SwipeToLikeView>(),
  SwipeToLikeActions {

  /**
   * Grows with every loaded page and is never cleared here, so currentIndex stays valid across
   * pages.
   */
  private val productList: MutableList<Product> = ArrayList()

  /**
   * Incremented in doFinally, so the next request moves to the following page after both success
   * and error; currentPage exposes the same value.
   */
  private var pageIndex = 0
  var currentPage by ::pageIndex

  private var currentIndex = 0

  /**
   * Starts at 1; while the first-time flag is set, intro pages are shown for counts 1, 2 and 3,
   * and cards from 4 onward.
   */
  private var swipeCount = 1

  lateinit var productsFilterCriteria: ProductsFilterCriteria

  override fun showFilter(productsFilterCriteria: ProductsFilterCriteria) {
    this.productsFilterCriteria = productsFilterCriteria
    view?.showTitle(productsFilterCriteria.title)
    loadProducts()
  }

  /**
   * True when the shown card is the last one loaded, e.g. 10 products and index 9; with an empty
   * list it is false, since -1 never equals 0.
   */
  override fun isLoading(): Boolean {
    return currentIndex == productList.size - 1
  }

  override fun showError() {
    trackingUtils.trackSwipe("Swipe to discover", "empty screen button", "Swipe module")
    view?.setContentVisible(false)
  }

  override fun onBestSellersClicked() {
    trackingUtils.trackScreenView(ScreenName.SWIPE_TO_DISCOVER_BEST_SELLERS)
  }

  override fun hideLoading() {
    loadProducts()
  }

  private fun loadProducts() {
    val productsFilterCriteria = productsFilterCriteria

    val productFacets = productsFilterCriteria.facets

    val compositeDisposable = compositeDisposable
    // Without a disposable container no request is made and the view state does not change.
    if (compositeDisposable != null) {
      compositeDisposable.add(
        SchedulerHelper.applySchedulers(
          remoteDataSource
            .fetchProductPage(
              productsFilterCriteria.productSetId,
              null,
              productFacets,
              productsFilterCriteria.searchQuery,
              pageIndex,
              SortOption.Recommendation,
              productsFilterCriteria.minAmount,
              productsFilterCriteria.maxAmount
            )
        )
          .doOnSubscribe { view?.setViewState(isLoading = true) }
          .doFinally { pageIndex++ }
          .map { SwipePageMapper(this)(it as PaginatedResponse<Product>) as List<Product> }
          .subscribe(
            {
              // An empty page shows the empty state even when earlier pages already filled
              // productList.
              if (it.isNotEmpty()) {
                productList.addAll(it)
                showCurrentProduct(false, hasSwipedToShop = true)
              } else {
                view?.setViewState(isEmpty = true)
              }
            },
            { view?.setViewState(isError = true) }
          )
      )
    }
  }

  override fun setActionsEnabled(hasSwipedRight: Boolean, hasSwipedUp: Boolean) {
    val repository = remoteRepository

    // A right swipe while not logged in shows showNoNetwork and returns before tracking or
    // advancing, so the same card stays current.
    if (hasSwipedRight && !repository.cache.isLoggedIn()) {
      view?.showNoNetwork()
      return
    }

    val currentProduct = productList[currentIndex]

    val globalProductId = currentProduct.globalProductId

    // Right plus up is logged as "heart icon", right only as "swipe right", up only as "x icon",
    // and neither as "swipe left".
    val action = when {
      hasSwipedRight && hasSwipedUp -> "heart icon"
      hasSwipedRight -> "swipe right"
      hasSwipedUp -> "x icon"
      else -> "swipe left"
    }

    trackingUtils.trackSwipe("Swipe to discover", action, globalProductId)

    if (hasSwipedRight) {
      trackingUtils.trackEvent("Favoriten", "Produkt merken", "Swipe module", 0)
    }

    if (hasSwipedRight) {

      val product = productList[currentIndex]
      val productToFavorite = product.globalProductId
      when {
        // A product already in the session advances without any network call.
        favoritesSession.contains(productToFavorite) -> advance(hasSwipedUp = false)
        else -> {
          val compositeDisposable = compositeDisposable
          if (compositeDisposable != null) {
            compositeDisposable.add(
              SchedulerHelper.applySchedulers(
                remoteRepository.sessionStore
                  .addFavorite(product.globalProductId)
              )
                .subscribe(
                  {
                    advance(hasSwipedUp = false)
                  },
                  { throwable ->
                    val apiError = ApiErrorConverter.toApiError(throwable)
                    // Errors that are not API errors show the general message and redraw the same
                    // card without advancing.
                    if (apiError !is ApiErrorException) {
                      val message = errorFormatter.generalErrorMessage
                      showCurrentProduct(isLoading = false, hasSwipedToShop = true)
                      view?.showMessage(message)
                      return@subscribe
                    }
                    // A duplicate-favorite error code is handled like success and advances.
                    if (errorFormatter.containsErrorCode(
                        apiError,
                        "favorite.duplication"
                      )
                    ) {
                      advance(hasSwipedUp = false)
                    } else {
                      val message = errorFormatter.joinErrorMessages(apiError.errors)
                      showCurrentProduct(isLoading = false, hasSwipedToShop = true)
                      view?.showMessage(message)
                    }
                  }
                )
            )
          }
        }
      }
    } else {
      // Not a right swipe: the card advances at once, and true is passed through as
      // hasSwipedToShop.
      advance(hasSwipedUp = true)
    }
  }

  /**
   * Moving past the last card shows the end screen, e.g. with 10 products index 10 ends, while
   * index 9 shows a card with no preview because isLoading() is true.
   */
  private fun advance(hasSwipedUp: Boolean) {
    currentIndex++
    when (currentIndex) {
      productList.size -> view?.showEndOfList()
      else -> showCurrentProduct(isLoading(), hasSwipedUp)
    }
  }

  private fun showCurrentProduct(isLoading: Boolean, hasSwipedToShop: Boolean) {
    // Intro pages take precedence over cards as long as hasMorePages is true.
    if (hasMorePages()) {
      view?.showIntro(swipeCount)
    } else {
      val current = productList[currentIndex]
      val next = when {
        // When the current card is the last one loaded, no next card is passed for preview.
        isLoading -> null
        else -> productList.getOrNull(currentIndex + 1)
      }
      view?.showCard(current, next, hasSwipedToShop)
    }
  }

  override val position: Int
    get() = swipeCount

  override fun hasMorePages(): Boolean {
    // The preference defaults to true when missing, so intro pages show until refresh stores false
    // or swipeCount reaches 4.
    return localRepository.preferences.getBoolean("isFirstTimeSwipeToLikePlayer", true) &&
        swipeCount < 4
  }

  override val currentProduct: Product
    get() = productList[currentIndex]

  override fun refresh() {
    // After this, hasMorePages is always false and only cards are shown.
    localRepository.preferences.putBoolean("isFirstTimeSwipeToLikePlayer", false)
  }

  override fun openTutorial() {
    view?.showTutorial()
  }

  override fun onSwipeLeft() {
    // Each left swipe during the intro moves to the next intro page; after three calls swipeCount
    // is 4 and cards appear.
    swipeCount++
    showCurrentProduct(isLoading = false, hasSwipedToShop = true)
  }

  override fun showMessage(location: String) {
    // A blank location is not stored, but the content is still made visible.
    if (location.isNotBlank()) {
      localRepository.setLoginLocation(location)
    }
    view?.setContentVisible(true)
  }

  override fun showEmptyState() {
    val product = productList[currentIndex]

    val view = view

    if (view != null) {
      val productsFilterCriteria = productsFilterCriteria
      val productSetId = productsFilterCriteria.productSetId
      // Only a single facet starting with the prefix gives a category, namely its text before the
      // first "|"; no match, several matches or null facets give "".
      val category = productsFilterCriteria.facets?.filter {
        it.startsWith("Größe")
      }?.let {
        if (it.size == 1) it[0].split("|").first() else ""
      } ?: ""
      view.showProductInfo(product, productSetId, category)
    }
    // The product click is tracked even when no view is attached.
    trackingUtils.trackProductClick(product, currentIndex, "Swipe to like")
  }
}

/**
 * These private extensions only forward to the static functions of ErrorMessageFormatter, so the
 * calls above can go through the errorFormatter instance.
 */
private val ErrorMessageFormatter<*>.generalErrorMessage get() = getGeneralErrorMessage()
private fun ErrorMessageFormatter<*>.containsErrorCode(exception: ApiErrorException, vararg codes: String) =
  ErrorMessageFormatter.containsErrorCode(exception, *codes)
private fun ErrorMessageFormatter<*>.joinErrorMessages(errors: List<LocalisedApiError>?) = ErrorMessageFormatter.joinErrorMessages(errors)
