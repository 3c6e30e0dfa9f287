/*
 * Rating bar that rebuilds its progress drawable from tiled bitmap shapes, so one star image
 * repeats across the bar and the progress layers are clipped by level. createStarDrawable walks
 * wrapper and layer drawables recursively and rasterizes anything that is not a bitmap. It stores
 * the first star bitmap in tileBitmap, and onMeasure uses that bitmap to size the width.
 */
package com.zenlebex.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.zenlebex.R
import androidx.core.graphics.drawable.WrappedDrawable

class RatingBarSvg @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyle) {

  /**
   * Set from the first BitmapDrawable converted; later bitmaps do not replace it.
   */
  var tileBitmap: Bitmap? = null

  /**
   * A new rounded rectangle with radius 5 on every corner, built again on each read.
   */
  private val drawableShape: Shape
    get() {
      val r = 5f
      val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
      return RoundRectShape(outerR, null, null)
    }

  init {
    // The cast requires the theme's progress drawable to end up as a LayerDrawable; any other
    // result throws ClassCastException here.
    setProgressDrawable(createStarDrawable(progressDrawable, false) as LayerDrawable)
  }

  fun createStarDrawable(target: Drawable, scale: Boolean): Drawable {
    // Wrapped drawables are converted in place, and the same wrapper is returned at the end.
    if (target is WrappedDrawable) {
      target.wrappedDrawable?.let { wrapped ->
        target.setWrappedDrawable(createStarDrawable(wrapped, scale))
      }
    } else if (target is LayerDrawable) {
      val layerDrawable = target
      val count = layerDrawable.numberOfLayers
      val drawables = arrayOfNulls<Drawable>(count)
      for (i in 0 until count) {
        val id = layerDrawable.getId(i)
        // Only the progress and secondary progress layers get clipped; other layers stay full
        // width.
        drawables[i] = createStarDrawable(
          layerDrawable.getDrawable(i),
          id == android.R.id.progress || id == android.R.id.secondaryProgress
        )
      }
      val newLayerDrawable = LayerDrawable(drawables)
      for (i in 0 until count) {
        newLayerDrawable.setId(i, layerDrawable.getId(i))
      }
      return newLayerDrawable
    } else if (target is BitmapDrawable) {
      val bitmap = target.bitmap
      if (tileBitmap == null) {
        tileBitmap = bitmap
      }
      val shapeDrawable = ShapeDrawable(drawableShape)
      // REPEAT tiles the star horizontally, while CLAMP extends the edge pixels vertically when
      // the bounds are taller than the bitmap.
      val shader =
        BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
      shapeDrawable.paint.shader = shader
      shapeDrawable.paint.colorFilter = target.paint.colorFilter
      // The ClipDrawable shows a left-aligned share of the width set by its level, which follows
      // the bar's progress.
      return if (scale) ClipDrawable(
        shapeDrawable,
        Gravity.LEFT,
        ClipDrawable.HORIZONTAL
      ) else shapeDrawable
    } else {
      // The bitmap is two pixels wider than the drawing, so each repeated tile ends with a
      // transparent strip.
      val bitmap = Bitmap.createBitmap(
        target.intrinsicWidth + 2,
        target.intrinsicHeight,
        Bitmap.Config.ARGB_8888
      )
      val canvas = Canvas(bitmap)
      target.setBounds(0, 0, target.intrinsicWidth, target.intrinsicHeight)
      target.draw(canvas)
      val bitmapDrawable = BitmapDrawable(resources, bitmap)
      return createStarDrawable(bitmapDrawable, scale)
    }
    return target
  }

  @Synchronized
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    tileBitmap?.let { bitmap ->
      val w = bitmap.width * numStars
      val intrinsicWidth: Int
      intrinsicWidth = w
      val measuredWidth = View.resolveSizeAndState(intrinsicWidth, widthMeasureSpec, 0)
      val measuredHeight = measuredHeight
      setMeasuredDimension(measuredWidth, measuredHeight)

    }
  }
}
