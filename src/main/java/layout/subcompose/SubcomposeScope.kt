/*
 * Declares subcomposeItems, which maps an index key and composable content to a list.
 */
package layout.subcompose

import layout.subcompose.b0_2
import layout.subcompose.f0_2

interface SubcomposeScope : f0_2 {
    fun subcomposeItems(
        index: Any?,
        content: (i0.g_2, Int) -> Unit
    ): List<b0_2>
}
