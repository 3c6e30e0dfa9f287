/*
 * Measures every child with the same constraints and places them all at the origin in list order.
 * The layout takes the largest width and height found among the children. Intrinsic size queries
 * are handed, together with this policy, to d_2.
 */
package app.ui.popup

import b2.d_2
import layout.subcompose.b0_2
import layout.subcompose.c0_2
import layout.subcompose.d0_2
import layout.subcompose.f0_2
import ui.layout.q0_2

object StackMeasurePolicy : c0_2 {

    override fun f0_2.d(
        measurables: List<b0_2>,
        constraints: Long
    ): d0_2 {
        // With no children, the layout is 0 by 0 and places nothing.
        if (measurables.isEmpty()) {
            return U(0, 0, emptyMap()) {}
        }
        // With one child, the list and loops are skipped, and the layout takes exactly the size
        // that child reports.
        if (measurables.size == 1) {
            val p = measurables[0].v(constraints)
            val w = p.d_4
            val h = p.e
            return U(w, h, emptyMap()) { m1.q0_2.a_2.f(this, p, 0, 0) }
        }
        // All children are measured before any placing, so the layout size is known first; for
        // example, children of 100x20 and 40x60 give a 100x60 layout, with both children placed at
        // 0,0.
        val placeables = ArrayList<m1.q0_2>(measurables.size)
        for (i in measurables.indices) {
            placeables.add(measurables[i].v(constraints))
        }
        var width = 0
        var height = 0
        for (i in 0..placeables.lastIndex) {
            val p = placeables[i]
            width = maxOf(width, p.d_4)
            height = maxOf(height, p.e)
        }
        val w = width
        val h = height
        return U(w, h, emptyMap()) {
            for (i in 0..placeables.lastIndex) {
                m1.q0_2.a_2.f(this, placeables[i], 0, 0)
            }
        }
    }

    /**
     * Each of the four intrinsic queries passes this policy, the receiver, the children and the
     * given size on to d_2.
     */
    override fun q0_2.a(
        measurables: List<*>,
        height: Int
    ): Int = d_2.d(this@StackMeasurePolicy, this, measurables, height)

    override fun q0_2.b(
        measurables: List<*>,
        height: Int
    ): Int = d_2.c(this@StackMeasurePolicy, this, measurables, height)

    override fun q0_2.c(
        measurables: List<*>,
        width: Int
    ): Int = d_2.b(this@StackMeasurePolicy, this, measurables, width)

    override fun q0_2.e(
        measurables: List<*>,
        width: Int
    ): Int = d_2.a(this@StackMeasurePolicy, this, measurables, width)
}
