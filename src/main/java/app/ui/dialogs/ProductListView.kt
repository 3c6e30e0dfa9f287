/*
 * Lists the calls a product list screen supports, from loading, error and empty states to filters,
 * sorting, favorites and the title. The filter list composable casts the fragment's basePresenter
 * to this type. It sends its open action to openFilters and each selected filter kind to
 * onFilterTypeSelected, so both do nothing while that presenter is null.
 */
package app.ui.dialogs

import app.mvp.BaseView
import sort.SortOption
import com.zenlebex.models.FacetValue
import com.zenlebex.models.ProductCategory
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import app.facets.FacetFilter
import com.zenlebex.ui.components.product.list.ProductSetView

interface ProductListView : BaseView<ProductSetView> {
    fun showCategory(category: ProductCategory)
    fun setEmptyState(showEmptyState: Boolean, isLastPage: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun showFilterCriteria(
        filterCriteria: ProductsFilterCriteria,
        filterListener: FacetFilter.FilterListener
    )
    fun clearFilters()
    fun openFilters()
    fun dismissFilters()
    fun showError()
    fun showEmptyMessage()
    fun showLoading()
    fun hideLoading()
    fun onFilterTypeSelected(filterType: FacetFilter.FilterKind)
    fun onFacetSelected(facetValue: FacetValue, selected: Boolean)
    fun showSortOptions(sortOption: SortOption)
    fun onFavoriteChanged(product: Product, position: Int, added: Boolean, source: String)
    fun showTitle(title: String?)
    fun favoritesClicked(visible: Boolean)
}
