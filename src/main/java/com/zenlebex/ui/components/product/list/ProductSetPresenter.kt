/*
 * Drives a paged product list for one product set: it first builds a facet filter from the root
 * category and facet groups of the remote source, then loads product pages (or campaign pages from
 * the paging repository) and hands them to the view. Filter state, sort option, page counters,
 * price bounds and the loading flag are shared mutable fields that every load reads and
 * overwrites. Filter changes go from user actions through fetchFilteredCategories into the facet
 * filter, whose observable resets the page and reloads. Criteria must be supplied through
 * showFilterCriteria before any other loading call. Each loaded page is also reported to the
 * analytics trackers.
 */
package com.zenlebex.ui.components.product.list

import androidx.core.app.SchedulerHelper
import app.rx.functions.BasketManager
import app.remote.RemoteConfigHolder as CampaignRemoteSource
import com.zenlebex.models.FacetGroup
import com.google.gson.reflect.TypeToken
import com.zenlebex.models.PaginatedResponse
import app.checkout.deps.CheckoutDependencies
import app.auth.AuthManager
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.criteo.AdjustCriteo
import com.zenlebex.models.FacetValue
import com.zenlebex.models.FavoritesSession
import com.zenlebex.models.ProductCategory
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.facets.FacetFilter
import app.filter2.CategoryReplaced
import app.filter2.ClearPrices
import app.filter2.MinPriceChanged
import app.filter2.PriceRangeChanged
import java.util.LinkedList
import paging.PagingRepository
import app.ui.dialogs.ProductListView
import app.remote.ProductRemoteDataSource
import sort.SortOption

class ProductSetPresenter(
    private val remoteDataSource: ProductRemoteDataSource,
    private val trackingUtils: AnalyticsTracker2,
    private val basketStateTracker: BasketManager,
    private val favoritesSession: FavoritesSession,
    private val pagingRepository: PagingRepository,
    private val campaignRemoteSource: CampaignRemoteSource,
    private val remoteRepository: CheckoutDependencies,
) : BasePresenter<ProductSetView>(), ProductListView {

    /**
     * Set only in showFilterCriteria; reading it through requireCriteria before that throws
     * UninitializedPropertyAccessException, which is why trackProductsLoaded checks isInitialized
     * first.
     */
    private lateinit var filterCriteria: ProductsFilterCriteria

    /**
     * Zero-based page index, overwritten from each response's pagination and reset to 0 whenever
     * the list must start over.
     */
    private var currentPage: Int = 0
    private var totalPages: Int = 1
    private var totalItems: Int = 0

    // mutable state
    private var isLoading: Boolean = false
    /**
     * Held until the facet filter exists, then registered on the filter's event source in
     * facetFilterLoaded.
     */
    private var filterListener: FacetFilter.FilterListener? = null
    var categoryId: String? = null
    private var facetFilter: FacetFilter? = null
    private var sortOption: SortOption = SortOption.Recommendation
    private var categoriesLoaded: Boolean = false
    /**
     * Defaults to "0" and is replaced from each product page's stats; categoryFilterHandler floors
     * it into the filter's lower price bound.
     */
    var minPrice: String = "0"
        private set
    /**
     * Empty when the response has no maximum, in which case categoryFilterHandler leaves the
     * filter's upper bound unchanged.
     */
    var maxPrice: String = ""
        private set

    /**
     * Criteria and listener are stored before the fetch, because requireCriteria is read while the
     * request is built.
     */
    override fun showFilterCriteria(criteria: ProductsFilterCriteria, observer: FacetFilter.FilterListener) {
        filterCriteria = criteria
        filterListener = observer
        view?.showTitle(criteria.title)
        // Requests the unfiltered category tree (no category, no facets); success builds the
        // FacetFilter and continues in facetFilterLoaded, failure shows the error state.
        disposable?.add(SchedulerHelper.applySchedulers(remoteDataSource.fetchFilteredCategories(requireCriteria().productSetId, null, null, requireCriteria().searchQuery))
            .doOnSubscribe { view?.setLoadingState(isLoading = true) }
            .subscribe(
                { productSet -> facetFilter = (productSet as Pair<ProductCategory, List<FacetGroup>>).let { FacetFilter(it.first, it.second) }
                    facetFilterLoaded() },
                { view?.setLoadingState(isError = true) }
            ))
    }

    /**
     * The loaded filter reports to the screen's listener; each change of its state reloads the
     * first page, which is also loaded now.
     */
    private fun facetFilterLoaded() {
        val filter = facetFilter ?: return
        // The listener is registered before the first page load, so it also receives the price
        // events that loadProductPage dispatches.
        filterListener?.let { filter.eventSource.registerObserver(it) }
        disposable?.add(SchedulerHelper.applySchedulers(filter.observable).subscribe { state ->
            categoryId = state.category
            currentPage = 0
            loadProductPage(showEmpty = true, showLoading = true)
        })
        view?.showFacets(filter)
        loadProductPage(showEmpty = true, showLoading = true)
    }

    override fun openFilters() {
        view?.showSortOptions(sortOption)
    }

    /**
     * Stops the refresh indicator and reloads the campaign list at the current page, replacing the
     * shown items.
     */
    override fun showLoading() {
        view?.setRefreshing(false)
        loadCampaignPage(showEmpty = true, showLoading = true)
    }

    override fun hideLoading() {
        val category = facetFilter?.selectedCategory
        // Re-fetches the category tree for the selected category and facet values, so the filter's
        // tree matches the current selection; on failure the category is selected with a null
        // root.
        disposable?.add(SchedulerHelper.applySchedulers(remoteDataSource.fetchFilteredCategories(
            requireCriteria().productSetId,
            category?.id,
            facetFilter?.getSelectedValueIds(),
            requireCriteria().searchQuery
        )).subscribe(
            { result -> facetFilter?.selectCategory((result as Pair<ProductCategory, List<FacetGroup>>).first, category!!) },
            { facetFilter?.selectCategory(null, category!!) }
        ))
    }

    override fun dismissFilters() {
    }

    private fun requireCriteria(): ProductsFilterCriteria = filterCriteria

    /**
     * Campaign variant of the page load: it has no facets, sorting or price bounds, and it neither
     * syncs favorites nor updates price stats.
     */
    private fun loadCampaignPage(showEmpty: Boolean, showLoading: Boolean) {
        isLoading = true
        disposable?.add(SchedulerHelper.applySchedulers(pagingRepository.fetchProducts(currentPage))
            .doOnSubscribe {
                if (showLoading) view?.setLoadingState(isLoading = true)
            }
            .doFinally { isLoading = false }
            .map { response ->
                currentPage = response.pagination.currentPage
                totalPages = response.pagination.numberOfPages
                totalItems = response.pagination.totalItems
                response.items
            }
            .subscribe(
                { items ->
                    if (items.isEmpty()) {
                        view?.setLoadingState(isEmpty = true)
                        view?.hideEmptyView()
                    } else {
                        // showEmpty true replaces the list and passes the total count; false
                        // passes only the new items through showProducts, the path setRefreshing
                        // uses for further pages.
                        if (showEmpty) {
                            view?.showProductsPage(totalItems, items)
                            view?.showProgress()
                        } else {
                            view?.showProducts(items)
                        }
                        // Example: response page 4 of 5 gives 4 + 1 == 5, so the control is hidden
                        // on the last page.
                        view?.setFilterVisible(currentPage + 1 != totalPages)
                        trackProductsLoaded(items)
                    }
                },
                { view?.setLoadingState(isError = true) }
            ))
    }

    /**
     * Selected values in the filter take precedence over the criteria's preset facets; an empty
     * list counts as absent, so the request gets null instead of an empty list. Example: no
     * selection and criteria facets ["a"] yields ["a"].
     */
    private fun currentFacets() = if (!facetFilter?.getSelectedValueIds().isNullOrEmpty()) {
        facetFilter?.getSelectedValueIds()
    } else if (requireCriteria().facets.isNullOrEmpty().not()) {
        requireCriteria().facets
    } else {
        null
    }

    /**
     * isLoading is set synchronously here, before subscription, so setRefreshing ignores scroll
     * callbacks until doFinally clears it.
     */
    private fun loadProductPage(showEmpty: Boolean, showLoading: Boolean) {
        isLoading = true
        val facets = currentFacets()
        disposable?.add(SchedulerHelper.applySchedulers(remoteDataSource.fetchProductPage(
            productSetId = requireCriteria().productSetId,
            categoryId = categoryId,
            facetIds = facets,
            searchQuery = requireCriteria().searchQuery,
            page = currentPage,
            sortOption = requireCriteria().customSorting.takeIf { it.isNotEmpty() }
                ?.let { cs -> SortOption.values().firstOrNull { it.apiValue == cs } }
                ?: sortOption,
            fromFilter = facetFilter?.limit ?: requireCriteria().minAmount,
            load = facetFilter?.total ?: requireCriteria().maxAmount,
        ))
            .doOnSubscribe {
                if (showLoading) view?.setLoadingState(isLoading = true)
            }
            .doOnError { view?.setRefreshing(false) }
            .doFinally { isLoading = false }
            .map { page ->
                val response = page as PaginatedResponse<Product>
                currentPage = response.pagination.currentPage
                totalPages = response.pagination.numberOfPages
                totalItems = response.pagination.totalItems
                minPrice = response.stats?.minShopPrice ?: "0"
                maxPrice = response.stats?.maxShopPrice ?: ""
                facetFilter?.run {
                    offset = totalItems
                    eventSource.dispatchEvent(MinPriceChanged(offset))
                    eventSource.dispatchEvent(PriceRangeChanged(limit, total))
                }
                // Every product's favorite flag is written into the session by global id, so the
                // session follows the server after each page.
                response.items.forEach { favoritesSession.set(it.globalProductId, it.isFavorite) }
                response.items
            }
            .subscribe(
                { items ->
                    view?.setRefreshing(items.isNotEmpty() || hasActiveFilters(this))
                    if (items.isEmpty()) {
                        // skip empty view if facets are activated
                        if (hasActiveFilters(this)) view?.hideProgress()
                        else view?.setLoadingState(isEmpty = true)
                        view?.hideEmptyView()
                    } else {
                        if (showEmpty) {
                            view?.showProductsPage(totalItems, items)
                            // The first non-empty first-page load fetches the root category once
                            // more and sets the filter's price range from this page's stats; on
                            // failure categoriesLoaded stays false, so the next first-page load
                            // retries.
                            if (categoriesLoaded) {
                                view?.showProgress()
                            } else {
                                disposable?.add(SchedulerHelper.applySchedulers(remoteDataSource.fetchFilteredCategories(
                                    productSetId = requireCriteria().productSetId,
                                    filter = null,
                                    facets = null,
                                    filter1 = requireCriteria().searchQuery
                                )).subscribe(
                                    { result -> categoryFilterHandler((result as Pair<ProductCategory, List<FacetGroup>>).first) },
                                    { view?.showProgress() }
                                ))
                            }
                        } else {
                            view?.showProducts(items)
                        }
                        view?.setFilterVisible(currentPage + 1 != totalPages)
                        trackProductsLoaded(items)
                    }
                },
                { view?.setLoadingState(isError = true) }
            ))
    }

    /**
     * Always restarts at page 0 and replaces the list; showEmpty only decides whether the loading
     * state is shown.
     */
    override fun setEmptyState(showEmpty: Boolean, isCampaign: Boolean) {
        currentPage = 0
        if (isCampaign) loadCampaignPage(showEmpty = true, showLoading = showEmpty)
        else loadProductPage(showEmpty = true, showLoading = showEmpty)
        view?.setFilterVisible(true)
    }

    override fun onFavoriteChanged(product: Product, position: Int, favorite: Boolean, setAccessPoint: String) {
        // A size is passed only when favorite is false and exactly one selected facet starts with
        // the given prefix; it is the text after the last "|", e.g. an id ending in "|M" gives
        // "M", otherwise "".
        val size = if (!favorite) {
            val sizeFacets = currentFacets()?.filter { it.startsWith("Gr\u00f6\u00dfe") }
            if (sizeFacets != null && sizeFacets.size == 1) sizeFacets[0].split("|").last() else ""
        } else {
            ""
        }
        // favorite true maps to the fixed "products-available"; otherwise the product set id
        // becomes the access point.
        val analyticsAccessPoint = when {
            favorite -> "products-available"
            else -> requireCriteria().productSetId
        }
        view?.openProduct(product, analyticsAccessPoint, size)
        when {
            // A non-blank setAccessPoint is tracked as is; otherwise the access point's prefix
            // picks the label. Example: "outlet-shoes" gives "outlet", and an unmatched id gives
            // "". "vc-" ids do not match "v-", because the third character differs.
            !setAccessPoint.isBlank() -> trackingUtils.trackProductClick(product, position, setAccessPoint)
            else -> trackingUtils.trackProductClick(product, position, when {
                analyticsAccessPoint.startsWith("outlet-") -> "outlet"
                analyticsAccessPoint.startsWith("v-") -> "vertical"
                analyticsAccessPoint.startsWith("vc-") -> "virtual campaign"
                analyticsAccessPoint.startsWith("c-") -> "curated campaign"
                analyticsAccessPoint.startsWith("campaign-") -> "campaign"
                analyticsAccessPoint == "products-available" -> "search"
                analyticsAccessPoint == "recommendation-shippingcostssaver" -> "shipping free products"
                else -> ""
            })
        }
    }

    override fun loadScreen() {
        view?.let { productView ->
            val subtitle = if (!remoteRepository.cache.isActive()) {
                campaignRemoteSource.gson.fromJson<Map<String, String>?>(
                    campaignRemoteSource.firebaseRemoteConfig.getString("login_card_texts"),
                    object : TypeToken<Map<String, String>>() {}.type
                )?.get("product_list")
            } else {
                null
            }
            productView.showSubtitle(subtitle)
        }
    }

    override fun clearFilters() {
        // Requests the tree with an empty category filter and an empty facet list, then resets the
        // filter to its root, default sort, no selections and the full price range before
        // publishing.
        disposable?.add(SchedulerHelper.applySchedulers(remoteDataSource.fetchFilteredCategories(
            productSetId = requireCriteria().productSetId,
            filter = "",
            facets = ArrayList(),
            filter1 = requireCriteria().searchQuery))
            .subscribe({ result ->
                val (root, groups) = result as Pair<ProductCategory, List<FacetGroup>>
                facetFilter?.apply {
                    category = root
                    facetGroups = groups
                    sortOrder = SortOption.Recommendation
                    selectedValues.clear()
                    valuesByGroup.clear()
                    selectedCategory = root
                    // rangeStart and rangeEnd are the bounds categoryFilterHandler derived from
                    // the first page's stats, so the price selection returns to the full range.
                    limit = rangeStart
                    total = rangeEnd
                    publish()
                    eventSource.dispatchEvent(CategoryReplaced(root, selectedCategory))
                }
                trackingUtils.trackEvent("Produktübersicht", "Filterauswahl aufheben")
            }, { view?.setLoadingState(isError = true) }))
    }

    override fun onFilterTypeSelected(filterType: FacetFilter.FilterKind) {
        view?.showFacetSelection(filterType)
    }

    override fun showTitle(title: String?) {
        view?.setTitle(title)
    }

    override fun showCategory(category: ProductCategory) {
        // The selected facet values are kept in the request; on success the category is selected,
        // the facet groups are replaced and ClearPrices is dispatched after publish.
        val categories = remoteDataSource.fetchFilteredCategories(
            productSetId = requireCriteria().productSetId,
            filter = category.id,
            facets = facetFilter?.getSelectedValueIds(),
            filter1 = requireCriteria().searchQuery)

        disposable?.add(SchedulerHelper.applySchedulers(categories)
            .subscribe({ result ->
                val (rootCategory, groups) = result as Pair<ProductCategory, List<FacetGroup>>
                facetFilter?.selectCategory(rootCategory, category)
                facetFilter?.run {
                    facetGroups = groups
                    publish()
                    eventSource.dispatchEvent(ClearPrices)
                }
            }, { view?.setLoadingState(isError = true) }))
    }

    /**
     * Stores the new sort and reloads from page 0 before informing the view.
     */
    override fun showSortOptions(sorting: SortOption) {
        sortOption = sorting
        currentPage = 0
        loadProductPage(showEmpty = true, showLoading = true)
        view?.showFilterOptions(sorting)
    }

    override fun setRefreshing(isCampaign: Boolean) {
        // Loads the next page only when idle and not on the last page. Example: currentPage 1 of 3
        // gives 2 < 3 and loads page 2; at page 2, 3 < 3 is false.
        if (!isLoading && currentPage + 1 < totalPages) {
            currentPage++
            if (isCampaign) loadCampaignPage(showEmpty = false, showLoading = false)
            else loadProductPage(showEmpty = false, showLoading = false)
        }
    }

    override fun showError() {
        view?.hideContent()
    }

    private fun categoryFilterHandler(rootCategory: ProductCategory) {
        // Runs only once per presenter, since categoriesLoaded is never reset.
        if (!categoriesLoaded) {
            facetFilter?.category = rootCategory
            // The price bounds of the drawer come from the first page's stats (rounded outwards).
            facetFilter?.run {
                // Bounds are rounded outwards: minPrice "12.5" gives 12 and maxPrice "99.1" gives
                // 100, and the same values become the current limit and total.
                rangeStart = kotlin.math.floor(minPrice.toFloat()).toInt().also { limit = it }
                if (maxPrice.isNotEmpty()) rangeEnd = kotlin.math.ceil(maxPrice.toFloat()).toInt().also { total = it }
                eventSource.dispatchEvent(PriceRangeChanged(limit, total))
            }
            categoriesLoaded = true
            view?.showProgress()
        }
    }

    /**
     * Clears the shown products, enables swipe only when the auth manager has a provider, and
     * reloads the basket quantity.
     */
    override fun onResume() {
        view?.clearProducts()
        view?.setSwipeEnabled(remoteRepository.cache.isActive())
        basketStateTracker.loadRemoteQuantity()
    }

    override fun favoritesClicked(visible: Boolean) {
        // Tracking runs in both cases; only visible also calls onEmptyProducts.
        if (visible) view?.onEmptyProducts()
        trackingUtils.trackFavorite(
            if (visible) "Produkt merken" else "Produkt nicht mehr merken",
            "Produktliste",
            0L
        )
    }

    override fun showEmptyMessage() {
        // Without a loaded facet filter there is nothing to clear, so the call does nothing.
        if (facetFilter != null) clearFilters()
    }

    override fun onFacetSelected(facetValue: FacetValue, selected: Boolean) {
        // Only values of this one group are tracked, with "on" or "off"; every selection then
        // refreshes the category tree through hideLoading.
        if (facetValue.facetGroupName == "Versandzeitraum") {
            trackingUtils.trackEvent("Produktübersicht", "Sofort-lieferbarfilter", if (selected) "on" else "off")
        }
        hideLoading()
    }

    private fun trackProductsLoaded(items: List<Product>) {
        // The Adjust event is sent only when a tracker exists and the page has items, and it
        // carries at most the first three product ids. Example: 5 items give ids 1 to 3.
        val adjustTracker = trackingUtils.adjustTracker
        if (adjustTracker != null && items.isNotEmpty()) {
            val event = AdjustEvent("9vz2gv")
            val productIds = LinkedList<String>()
            val productsPage: List<Product> = if (items.size > 3) items.subList(0, 3) else items
            for (product in productsPage) {
                productIds.add(product.globalProductId)
            }
            AdjustCriteo.injectViewListingIntoEvent(event, productIds)
            adjustTracker.trackEvent(event)
        }
        // The GA hit is sent only for referer context 1, with the page's item count as a float
        // string, e.g. 24 items give "24.0".
        if (this::filterCriteria.isInitialized && requireCriteria().productsRefererContext == 1) {
            trackingUtils.gaTracker?.let { gaTracker ->
                val builder = hashMapOf<String, String?>("&t" to "event")
                builder.set("&cm2", items.size.toFloat().toString())
                gaTracker.send(builder)
            }
        }
    }

    /**
     * hasActiveFilters is true when the sort differs from Recommendation, any value is selected or
     * the selected category is not the root; it is false without a facet filter.
     */
    companion object Analytics {
        fun hasActiveFilters(presenter: ProductSetPresenter) =
            presenter.facetFilter?.run {
                sortOrder != SortOption.Recommendation ||
                        selectedValues.isNotEmpty() ||
                        selectedCategory != category
            } ?: false
    }
}

/**
 * Used for the subtitle check in loadScreen and the swipe setting in onResume.
 */
private fun AuthManager.isActive() = hasAuthProvider()
