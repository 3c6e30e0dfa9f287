/*
 * Draws one category node of a lazy list, marking it selected when it equals the current selection
 * and passing the click callback on to renderCategoryNode.
 */
package app.filter

import app.facets.CategoryNode
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class SelectableItemContent(
    private val items: List<CategoryNode>,
    private val selection: CategoryNode,
    private val onClick: (CategoryNode) -> Unit,
    private val flags: Int
) : Lambda<Unit>(4), Function4<x.f_2, Int, i0.g_2, Int, Unit> {
    override fun invoke(scope: x.f_2, index: Int, composer: i0.g_2, changed: Int) {
        var localIndex = index
        var localChanged = changed
        if (changed and 14 == 0) {
            localChanged = localChanged or if (composer.E(scope)) 4 else 2
        }
        if (changed and 112 == 0) {
            localChanged = localChanged or if (composer.j(localIndex)) 32 else 16
        }
        if (localChanged and 731 != 146 || !composer.s()) {
            // Selection uses ==, which calls equals, so an equal but distinct CategoryNode also
            // shows as selected.
            val item = items[localIndex]
            renderCategoryNode(
                item == selection,
                item,
                onClick,
                null,
                composer,
                flags shr 3 and 896 or 64,
                8
            )
        } else {
            composer.w()
        }
    }
}
