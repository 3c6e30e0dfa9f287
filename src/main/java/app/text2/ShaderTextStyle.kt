/*
 * Character span that, on each redraw, gives the text paint a newly created shader when
 * shaderHolder is set, then hands the paint and alpha to x_2.E.
 */
package app.text2

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.platform.x_2
import geometry.ShaderSize
import graphics.ShaderProvider

class ShaderTextStyle(
    val shaderProvider: ShaderProvider,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var shaderHolder: ShaderSize? = null

    override fun updateDrawState(tp: TextPaint?) {
        // A null paint skips both steps.
        tp?.let { textPaint ->
            if (shaderHolder != null) {
                textPaint.shader = shaderProvider.createShader()
            }
            x_2.E(textPaint, alpha)
        }
    }
}
