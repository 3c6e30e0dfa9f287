package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws digits with equal widths, so a running countdown keeps its length from tick to tick.
 */
class CountdownSpan : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = "tnum"
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = "tnum"
    }
}
