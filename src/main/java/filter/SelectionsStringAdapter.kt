/*
 * Supplies the panel with the view model's text describing the selections for a given filter kind.
 */
package filter

import app.facets.FacetFilter
import app.facets.FacetFilterViewModel

class SelectionsStringAdapter(private val viewModel: FacetFilterViewModel) : Function1<FacetFilter.FilterKind, String> {
    override fun invoke(filterKind: FacetFilter.FilterKind): String {
        return viewModel.describeType(filterKind)
    }
}
