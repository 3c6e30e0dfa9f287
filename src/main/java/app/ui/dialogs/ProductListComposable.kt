package app.ui.dialogs

import androidx.activity.m_2
import androidx.compose.runtime.Composer
import app.filters.FilterComponents
import app.scaffold.FilterScaffold
import com.zenlebex.ui.components.filters.models.Filter
import com.zenlebex.ui.components.product.list.ProductListFragment

/**
 * Composable body that renders the filter list inside FilterScaffold.
 */
class ProductListComposable(val productList: ProductListFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Compose skips the group when no input changed and the composer allows skipping.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FilterScaffold.content(
                m_2.K(
                    composer,
                    1391959315,
                    { innerComposer: Composer, innerChanged: Int ->
                        if ((innerChanged and 0xb) == 0x2 && innerComposer.skipping) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            val facetFilterViewModel = productList.filterViewModel
                            // Open and select actions go through listView?, so they do nothing
                            // while the view is absent.
                            FilterComponents.filterList(facetFilterViewModel, {
                                productList.listView?.openFilters()
                            }, { filterType: Filter.FilterType ->
                                productList.listView?.onFilterTypeSelected(filterType)
                            }, FilterValueCountFunction(productList.filterViewModel), null, innerComposer, 8, 0x10)
                        }
                    }), composer, 6
            )
        }
    }

}
