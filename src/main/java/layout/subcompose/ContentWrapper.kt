/*
 * Runs the wrapped content only when the Boolean read from callbacks.e is true; otherwise the
 * token from composer.d goes to composer.p. Both paths end with composer.e().
 */
package layout.subcompose

import layout.subcompose.v_2

class ContentWrapper(
    val callbacks: v_2.a_2,
    val content: (i0.g_2, Int) -> Unit,
) : (i0.g_2, Int) -> Unit {
    /**
     * For example, changed 2 gives 2 and 0b1011 = 2, which may skip, while changed 3 gives 3,
     * which runs.
     */
    override fun invoke(composer: i0.g_2, changed: Int) {
        // nothing changed and the composer may skip
        if (changed and 0b1011 == 0b0010 && composer.s()) {
            composer.w()
            return
        }

        val scope = i0.d0_2.a_5
        val needsLayout = callbacks.e.getValue() as Boolean
        composer.o(needsLayout)
        val token = composer.d(needsLayout)
        if (needsLayout) {
            content(composer, 0)
        } else {
            composer.p(token)
        }
        composer.e()
    }
}
