/*
 * Lists the calls a product list screen receives: progress, titles, sort and facet choices,
 * products and pages, empty, error and campaign error states.
 */
package com.zenlebex.ui.components.product.list

import app.facets.FacetFilter
import app.mvp.BaseView2
import com.zenlebex.models.CampaignError
import com.zenlebex.service.model.Product
import sort.SortOption

interface ProductSetView : BaseView2 {
    fun showProgress()

    fun hideProgress()

    fun setFilterVisible(shouldShowFilter: Boolean)

    fun showTitle(title: String?)

    fun showSortOptions(selectedSortOption: SortOption)

    fun showFacetSelection(selectedFacetKind: FacetFilter.FilterKind)

    fun onEmptyProducts()

    fun hideEmptyView()

    fun setSwipeEnabled(isEnabled: Boolean)

    /**
     * All three flags default to false, so callers name only the flag they set, as
     * ProductsLoadErrorHandler does with isEmpty.
     */
    fun setLoadingState(isLoading: Boolean = false, isError: Boolean = false, isEmpty: Boolean = false)

    fun openProduct(product: Product, title: String, accessPointName: String)

    fun setRefreshing(isRefreshing: Boolean)

    fun showMessage2(error: String)

    fun showProducts(products: List<Product>)

    fun showCampaignError(title: String?, error: CampaignError)

    fun showFilterOptions(selectedOption: SortOption)

    fun hideContent()

    fun showFacets(facets: FacetFilter)

    fun showProductsPage(position: Int, products: List<Product>)

    fun showSubtitle(subtitle: String?)

    fun clearProducts()

    /**
     * The default forwards to showTitle, so implementers need only provide showTitle.
     */
    fun setTitle(title: String?) = showTitle(title)
}
