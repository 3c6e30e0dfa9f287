/*
 * Stores a picked price range as the filter's limit and total, then publishes the state.
 */
package filter

import app.facets.FacetFilterViewModel

class PriceRangeSelectedAdapter(private val viewModel: FacetFilterViewModel) : Function2<Int, Int?, Unit> {
    override fun invoke(start: Int, end: Int?) {
        // A null end throws here.
        val selectedEnd = end!!
        val facetFilter = viewModel.filter
        facetFilter.limit = start
        facetFilter.total = selectedEnd
        facetFilter.publishState()
    }
}
