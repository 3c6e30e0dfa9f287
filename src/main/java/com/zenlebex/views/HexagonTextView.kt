/*
 * Two-size text view with a HexagonDrawable background, built from the same two styled attributes,
 * with a black default colour and state forwarding, and measured through the drawable. Its fill
 * can later be replaced by a solid colour or a bitmap.
 */
package com.zenlebex.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet

import com.zenlebex.R

import shared.app.views.HexagonDrawable

class HexagonTextView(context: Context, attrs: AttributeSet) : TwoSizeTextView(context, attrs) {

    private val hexagonDrawable: HexagonDrawable

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.HexagonTextView, 0, 0)
        hexagonDrawable = HexagonDrawable(context, arr.getColorStateList(1), arr.getColor(0, Color.BLACK))
        arr.recycle()
        background = hexagonDrawable
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        hexagonDrawable.updateState(drawableState)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(hexagonDrawable.measureWidth(widthMeasureSpec, heightMeasureSpec), hexagonDrawable.measureHeight(widthMeasureSpec, heightMeasureSpec))
    }

    /**
     * The bitmap is set to null so a bitmap from an earlier call does not stay on the drawable
     * next to the new colour.
     */
    fun setHexagonFill(color: Int) {
        with(hexagonDrawable) {
            fillPaint.color = color
            fillBitmap = null
            applyFill()
        }
    }

    /**
     * Leaves the fill paint colour as it was and only swaps in the bitmap before applyFill.
     */
    fun setHexagonFill(bitmap: Bitmap) {
        with(hexagonDrawable) {
            fillBitmap = bitmap
            applyFill()
        }
    }
}
