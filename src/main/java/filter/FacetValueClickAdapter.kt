/*
 * Toggles a clicked facet value: the view model's per-group state decides whether it is checked,
 * and then the filter's selected values and per-group lists are updated to match. Only a real
 * change publishes state and emits FacetAdded or FacetRemoved. Additions are also tracked under a
 * category derived from the facet's group.
 */
package filter

import app.facets.FacetFilterViewModel
import app.filter2.FacetAdded
import app.filter2.FacetRemoved
import filtertracking.FilterProductCategory
import com.zenlebex.core.B4FApp
import com.zenlebex.models.FacetValue

class FacetValueClickAdapter(private val viewModel: FacetFilterViewModel) : Function1<FacetValue, Unit> {
    override fun invoke(facetValue: FacetValue) {
        // A group with no entry in the state counts as unchecked, so the click adds the value.
        val isChecked = if (viewModel.valuesByGroupState[facetValue.facetGroupName] != null) {
            viewModel.valuesByGroupState[facetValue.facetGroupName]!!.contains(facetValue)
        } else {
            false
        }
        val facetFilter = viewModel.filter
        if (isChecked) {
            val removed = facetFilter.selectedValues.remove(facetValue)
            val group = facetFilter.valuesByGroup
            if (group.containsKey(facetValue.facetGroupName)) {
                // The group list is cleaned even when selectedValues did not hold the value, but
                // publishing and the event follow only a real removal.
                group[facetValue.facetGroupName]?.remove(facetValue)
            }
            if (removed) {
                facetFilter.publishState()
                facetFilter.eventSource.emit(FacetRemoved(facetValue))
            }
        } else {
            if (facetFilter.selectedValues.add(facetValue)) {
                // add to the detailed list
                val group = facetFilter.valuesByGroup
                var facetsForGroup = group[facetValue.facetGroupName]
                if (facetsForGroup.isNullOrEmpty()) {
                    facetsForGroup = ArrayList<FacetValue>()
                    group[facetValue.facetGroupName] = facetsForGroup
                }
                facetsForGroup.add(facetValue)

                // notify list
                facetFilter.publishState()
                facetFilter.eventSource.emit(FacetAdded(facetValue))

                // track, falling back to the last category when no group name matches
                val tracker = B4FApp.getTracker()
                val groupName = facetValue.facetGroupName
                // Starts from the last FilterProductCategory constant, and the loop replaces it
                // with the first constant whose groupName equals the facet's group name ignoring
                // case, e.g. a group "color" matches groupName "Color".
                var productCategory = FilterProductCategory.values().last()
                for (candidate in FilterProductCategory.values()) {
                    if (candidate.groupName.equals(groupName, ignoreCase = true)) {
                        productCategory = candidate
                        break
                    }
                }
                var category = productCategory.trackingName
                // An empty tracking name falls back to the raw facet group name.
                if (category.isEmpty()) {
                    category = facetValue.facetGroupName
                }
                tracker.trackEvent("Produktübersicht", category)
            }
        }
    }
}
