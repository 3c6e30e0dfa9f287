/*
 * Converts an API facet group into a model FacetGroup by passing the whole API object to the
 * FacetGroup constructor.
 */
package app.adapters

import com.zenlebex.models.FacetGroup
import com.zenlebex.service.model.ApiFacetGroup

object FacetGroupMapper : (ApiFacetGroup) -> FacetGroup {
    override fun invoke(apiFacetGroup: ApiFacetGroup): FacetGroup {
        return FacetGroup(
            apiFacetGroup
        )
    }
}
