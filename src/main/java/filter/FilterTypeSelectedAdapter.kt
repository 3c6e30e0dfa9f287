/*
 * Forwards a filter kind chosen in the header to the view model's setType.
 */
package filter

import app.facets.FacetFilter
import app.facets.FacetFilterViewModel

class FilterTypeSelectedAdapter(private val viewModel: FacetFilterViewModel) : Function1<FacetFilter.FilterKind, Unit> {
    override fun invoke(filterKind: FacetFilter.FilterKind) {
        viewModel.setType(filterKind)
    }
}
