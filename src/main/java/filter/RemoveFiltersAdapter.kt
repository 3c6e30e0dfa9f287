/*
 * Clears the filter selection for the kind passed by the header's remove action, with a separate
 * reset for each kind. Categories go back to the first child of the category tree and prices to
 * the full range. NONE only emits ClearFacets. Any other kind is treated as a facet group named by
 * its label.
 */
package filter

import app.facets.FacetFilter
import app.facets.FacetFilterViewModel
import app.filter2.CategorySelected
import app.filter2.ClearCategory
import app.filter2.ClearFacets
import app.filter2.ResetFilters
import com.zenlebex.models.FacetValue
import java.util.LinkedList

class RemoveFiltersAdapter(private val viewModel: FacetFilterViewModel) : Function1<FacetFilter.FilterKind, Unit> {
    override fun invoke(filterKind: FacetFilter.FilterKind) {
        val facetFilter = viewModel.filter
        when (filterKind) {
            FacetFilter.FilterKind.CATEGORIES -> {
                // emit initial category
                val selectedCategory = viewModel.categoryTreeState.value.children[0].value
                if (selectedCategory != null) {
                    facetFilter.eventSource.emit(CategorySelected(selectedCategory))
                }
            }
            FacetFilter.FilterKind.PRICE -> {
                // reset prices
                val minPrice = facetFilter.rangeStart
                val maxPrice = facetFilter.rangeEnd
                // limit and total are reset to rangeStart and rangeEnd, the same fields a price
                // pick writes.
                facetFilter.limit = minPrice
                facetFilter.total = maxPrice
                facetFilter.publishState()

                facetFilter.eventSource.emit(ClearCategory)
            }
            FacetFilter.FilterKind.NONE -> {
                facetFilter.eventSource.emit(ClearFacets)
            }
            else -> {
                // remove the facets that were selected for the current group
                val label = filterKind.label
                val selectedFacetValuesForGroup = facetFilter.valuesByGroup[label]
                if (selectedFacetValuesForGroup.isNullOrEmpty()) {
                    // nothing to delete
                } else {
                    // Matches are gathered first and removed afterwards, so selectedValues is not
                    // changed while it is iterated. For example, with red and blue under "Color"
                    // and M under "Size", the label "Color" removes red and blue and keeps M.
                    val selectedValues = LinkedList<FacetValue>()
                    for (selectedValue in facetFilter.selectedValues) {
                        if (selectedValue.facetGroupName == label) {
                            selectedValues.add(selectedValue)
                        }
                    }

                    facetFilter.valuesByGroup[label] = ArrayList()

                    val selected = facetFilter.selectedValues
                    selected.removeAll(selectedValues)

                    facetFilter.publishState()
                    facetFilter.eventSource.emit(ResetFilters())
                }
            }
        }
    }
}
