/*
 * Image view whose background is a HexagonDrawable built from two styled attributes: index 1 as a
 * colour state list and index 0 as a colour that defaults to black. Drawable state changes are
 * passed on to the drawable, and both measure specs go through the drawable before the normal
 * measurement.
 */
package com.zenlebex.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zenlebex.R

import shared.app.views.HexagonDrawable

class HexagonImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private val hexagonDrawable: HexagonDrawable

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.HexagonImageView, 0, 0)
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
}
