/*
 * Counts the values in effect for one filter kind, for display beside that kind in the filter
 * list. Grouped values count as the size of their group's list; categories and price count as one
 * or zero.
 */
package app.ui.dialogs

import app.facets.FacetFilterViewModel
import app.facets.FacetFilter

class FilterValueCountFunction(private val viewModel: FacetFilterViewModel) :
    Function1<FacetFilter.FilterKind, Int> {

    override fun invoke(filterType: FacetFilter.FilterKind): Int {
        val group = filterType.label
        val facetValuesForType = viewModel.valuesByGroupState[group]
        val valueCount = when {
            facetValuesForType != null -> facetValuesForType.size
            // Categories and price have no value list, so they count as one only when their
            // description is non-empty and differs from the literal "Alle Artikel".
            filterType == FacetFilter.FilterKind.CATEGORIES || filterType == FacetFilter.FilterKind.PRICE -> {
                val rangeOrCategoryFilterValue = viewModel.describeType(filterType)
                if (rangeOrCategoryFilterValue.isNotEmpty() && rangeOrCategoryFilterValue != "Alle Artikel") 1 else 0
            }
            else -> 0
        }
        return valueCount
    }
}
