/*
 * Draws one brand entry of a lazy list. The index picks a facet value, and a seenBrands store
 * shared by every facet of the group decides whether that value is first for its derived key.
 * FacetValueItem then receives the value, its selection state and that flag.
 */
package app.filter

import com.zenlebex.models.FacetValue
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class BrandItemContent(
    private val values: List<FacetValue>,
    private val seenBrands: r0.w_2<String, String>,
    private val selectedBrands: List<FacetValue>,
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
            val facetValue: FacetValue = values[index]
            // The first brand stored for an initial letter is the only one flagged for it.
            var isFirstForKey = true
            val namespace = pj.s_2.h0(facetValue.name).toString()
            // Because seenBrands is shared, a key claimed in one facet marks differently named
            // values under that key as not first in any facet, while a value with the stored name
            // stays first wherever it appears.
            if (seenBrands.containsKey(namespace)) {
                isFirstForKey = seenBrands.get(pj.s_2.h0(facetValue.name).toString()) == facetValue.name
            } else {
                seenBrands.put(pj.s_2.h0(facetValue.name).toString(), facetValue.name)
            }
            FacetValueItem(
                facetValue,
                selectedBrands.contains(facetValue),
                isFirstForKey,
                onBrandClicked,
                null,
                composer,
                flags shl 3 and 7168 or 8,
                16
            )
        } else {
            composer.w()
        }
    }
}
