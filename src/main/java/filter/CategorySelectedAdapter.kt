/*
 * Turns a category pick from the filter panel into a CategorySelected event on the filter's event
 * source; a null pick emits nothing.
 */
package filter

import app.facets.FacetFilterViewModel
import app.filter2.CategorySelected
import com.zenlebex.models.ProductCategory

class CategorySelectedAdapter(private val viewModel: FacetFilterViewModel) : Function1<ProductCategory?, Unit> {
    override fun invoke(category: ProductCategory?) {
        if (category != null) {
            viewModel.filter.eventSource.emit(CategorySelected(category))
        }
    }
}
