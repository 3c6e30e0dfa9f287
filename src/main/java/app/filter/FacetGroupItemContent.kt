/*
 * Draws one facet of a group as a lazy-list item: the index selects a facet, and FacetRow receives
 * it with the group's selected values and the click callback.
 */
package app.filter

import com.zenlebex.models.Facet
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.FacetValue
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class FacetGroupItemContent(
    private val facets: List<Facet>,
    private val selectedValuesByGroup: Map<String, List<FacetValue>>,
    private val facetGroup: FacetGroup,
    private val onBrandClicked: (FacetValue) -> Unit,
    private val flags: Int
) : Lambda<Unit>(4), Function4<x.f_2, Int, i0.g_2, Int, Unit> {
    override fun invoke(scope: x.f_2, index: Int, composer: i0.g_2, changed: Int) {
        var localChanged = changed
        if (changed and 14 == 0) {
            localChanged = localChanged or if (composer.E(scope)) 4 else 2
        }
        if (changed and 112 == 0) {
            localChanged = localChanged or if (composer.j(index)) 32 else 16
        }
        if (localChanged and 731 != 146 || !composer.s()) {
            val facet: Facet = facets[index]
            FacetRow(
                facet,
                selectedValuesByGroup[facetGroup.name]!!,
                onBrandClicked,
                composer,
                flags and 896 or 72
            )
        } else {
            composer.w()
        }
    }
}
