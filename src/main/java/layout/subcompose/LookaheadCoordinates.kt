/*
 * Implements o_2 by passing each member and its arguments unchanged to lookaheadDelegate.j, so it
 * holds no state of its own. Note that a() reads the property j.f, while f() calls the function
 * j.f().
 */
package layout.subcompose

import layout.subcompose.o_2

class LookaheadCoordinates(
    val lookaheadDelegate: o1.k0_2
) : o_2 {
    override fun a(): Long = lookaheadDelegate.j.f
    override fun f(): Boolean = lookaheadDelegate.j.f()
    override fun x(relativeToWindow: Long): Long =
        lookaheadDelegate.j.x(relativeToWindow)

    override fun Z(relativeToLocal: Long): Long =
        lookaheadDelegate.j.Z(relativeToLocal)

    override fun k(relativeToRoot: Long): Long =
        lookaheadDelegate.j.k(relativeToRoot)

    override fun H(): o1.q0_2 = lookaheadDelegate.j.H()

    override fun l(sourceCoordinates: o_2, relativeToSource: Long): Long =
        lookaheadDelegate.j.l(sourceCoordinates, relativeToSource)

    override fun p0(
        sourceCoordinates: o_2,
        clipBounds: Boolean
    ): x0.d_2 = lookaheadDelegate.j.p0(sourceCoordinates, clipBounds)
}
