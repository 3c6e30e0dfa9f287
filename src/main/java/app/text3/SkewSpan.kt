/*
 * Adds horizontal skew in both measuring and drawing; nested spans add up, so -0.25 applied twice
 * gives -0.5.
 */
package app.text3

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewSpan(val skewX: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }
}
