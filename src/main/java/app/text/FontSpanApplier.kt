/*
 * Sets a typeface on one range of a Spannable. fontResolver turns the span style's values into a
 * Typeface, which is then wrapped in m_2 and attached.
 */
package app.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import app.text3.m_2
import z1.j_2
import z1.s_2
import z1.v_2

internal class FontSpanApplier(
    val text: Spannable,
    val fontResolver: (j_2?, v_2, z1.r_2, s_2) -> Typeface,
) : (u1.r_2, Int, Int) -> Unit {
    override fun invoke(spanStyle: u1.r_2, start: Int, end: Int) {
        // Null parts of the style fall back to v_2.i, 0 and 1.
        val fontWeight = spanStyle.c ?: v_2.i
        val fontStyle = z1.r_2(spanStyle.d?.a ?: 0)
        val fontSynthesis = s_2(spanStyle.e?.a ?: 1)

        val typeface: Typeface = fontResolver(
            spanStyle.f,
            fontWeight,
            fontStyle,
            fontSynthesis,
        )
        val span = m_2(typeface)
        // Exclusive on both ends, so text inserted at start or end stays outside the span.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
