package app.ui.dialogs

import androidx.compose.runtime.Composable
import app.facets.FacetFilter
import app.filters.FilterList
import com.zenlebex.ui.components.product.list.ProductListFragment

/**
 * Composable body that renders the filter list of the product list.
 */
@Composable
fun ProductListComposable(productList: ProductListFragment) {
    val facetFilterViewModel = productList.filterViewModel
    // Open and select actions go through the presenter, so they do nothing while it is absent.
    FilterList(facetFilterViewModel, {
        (productList.basePresenter as ProductListView?)?.openFilters()
    }, { filterType: FacetFilter.FilterKind ->
        (productList.basePresenter as ProductListView?)?.onFilterTypeSelected(filterType)
    }, FilterValueCountFunction(productList.filterViewModel))
}
