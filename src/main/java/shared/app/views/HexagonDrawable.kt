/*
 * Draws a hexagon path that is rebuilt from the bounds on every bounds change and filled by one
 * shared paint. The paint starts with the colour list's default colour or the plain colour, and
 * updateState swaps the colour on state changes. A bitmap set in fillBitmap is only used once
 * applyFill or a later bounds change installs it as a shader. The measure helpers let a hosting
 * view match its height to the hexagon's proportions.
 */
package shared.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View.MeasureSpec
import kotlin.math.sqrt

/**
 * A pointy-topped regular hexagon filling the drawable's bounds, in a plain colour or a bitmap.
 * The colour state list, when given, picks the colour for the view's drawable state.
 */
class HexagonDrawable(
    context: Context,
    private val colorStateList: ColorStateList?,
    private val color: Int
) : Drawable() {

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // The qualified name is needed because, inside apply, a bare color names the paint's own
        // property.
        this.color = colorStateList?.defaultColor ?: this@HexagonDrawable.color
    }

    var fillBitmap: Bitmap? = null

    private val path = Path()

    /** Puts fillBitmap, scaled to the bounds, into fillPaint; without a bitmap the plain colour fills. */
    fun applyFill() {
        val bitmap = fillBitmap
        // Empty bounds would scale the bitmap to nothing, so the shader is dropped until real
        // bounds arrive.
        if (bitmap == null || bounds.isEmpty) {
            fillPaint.shader = null
        } else {
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix()
            // Stretches the bitmap to the bounds on each axis separately: a 100 by 50 bitmap in
            // 200 by 200 bounds scales by 2 and 4.
            matrix.setScale(bounds.width() / bitmap.width.toFloat(), bounds.height() / bitmap.height.toFloat())
            matrix.postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
            shader.setLocalMatrix(matrix)
            fillPaint.shader = shader
        }
        invalidateSelf()
    }

    /** Returns true when the state changed the fill colour. */
    fun updateState(state: IntArray): Boolean {
        val list = colorStateList ?: return false
        // The plain colour is the fallback for states the list does not cover.
        val newColor = list.getColorForState(state, color)
        // Returning false when nothing changed spares a redraw.
        if (newColor == fillPaint.color) return false
        fillPaint.color = newColor
        invalidateSelf()
        return true
    }

    /** The width spec stays as given. */
    fun measureWidth(widthMeasureSpec: Int, heightMeasureSpec: Int): Int = widthMeasureSpec

    /** With a known width, the height becomes the hexagon's: width * 2 / sqrt(3). */
    fun measureHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return heightMeasureSpec
        // A 300 px width gives 300 * 2 / 1.732 = 346 px, and the height spec's own size is
        // ignored.
        val height = (MeasureSpec.getSize(widthMeasureSpec) * 2 / sqrt(3.0)).toInt()
        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val cx = bounds.exactCenterX()
        val halfWidth = bounds.width() / 2f
        // The side corners sit a quarter of the height from the top and bottom, so all six edges
        // are equal only when the height is width * 2 / sqrt(3), as measureHeight gives.
        val quarterHeight = bounds.height() / 4f
        path.reset()
        path.moveTo(cx, bounds.top.toFloat())
        path.lineTo(cx + halfWidth, bounds.top + quarterHeight)
        path.lineTo(cx + halfWidth, bounds.bottom - quarterHeight)
        path.lineTo(cx, bounds.bottom.toFloat())
        path.lineTo(cx - halfWidth, bounds.bottom - quarterHeight)
        path.lineTo(cx - halfWidth, bounds.top + quarterHeight)
        path.close()
        // The shader's scale is rebuilt for the new size only when a bitmap is set.
        if (fillBitmap != null) applyFill()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    override fun isStateful(): Boolean = colorStateList?.isStateful == true

    override fun onStateChange(state: IntArray): Boolean = updateState(state)

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
