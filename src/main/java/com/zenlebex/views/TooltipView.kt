/*
 * Draws a tooltip bubble as one filled path behind its text child, and places it by translation
 * rather than by layout. The setters only store values for the next setup or draw, except
 * setPosition, which turns the current arrowHeight into padding at once, so arrow sizes must be
 * set first. setup needs the measured width and height; it computes the offset and the arrow
 * target, shows the view through animator and may post a hide. onDraw splits the view into a
 * rounded rectangle and a triangle on the side named by position.
 */
package com.zenlebex.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.widget.FrameLayout
import android.widget.TextView
import app.scroll.ViewClickDispatcher
import basket.TooltipRemoveListener
import com.zenlebex.views.TooltipHolder.Position

/**
 * A white bubble with a text and an arrow pointing at the anchor. It lies over the window's decor
 * view; [setup] places it beside the anchor and fades it in, and with auto-hide it fades out and
 * leaves its parent after the duration. A click hides a [dismissible] tooltip.
 */
class TooltipView(context: Context) : FrameLayout(context) {

    private val textView = TextView(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private var corner = 0
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var position = Position.BOTTOM
    private var autoHide = true
    private var duration = 4000L

    /** Where the arrow points, in this view's coordinates. */
    private var arrowX = 0f
    private var arrowY = 0f

    @JvmField
    var dismissible = true

    @JvmField
    val animator = TooltipAnimator()

    init {
        // ViewGroups skip onDraw by default; without this line the bubble path would never be
        // painted.
        setWillNotDraw(false)
        textView.setTextColor(Color.BLACK)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(ViewClickDispatcher(this, 12))
    }

    fun setCorner(corner: Int) {
        this.corner = corner
    }

    fun setWithShadow(withShadow: Boolean) {
        if (withShadow) {
            // The layer is switched to software before the shadow is set on the path paint: 6px
            // blur, 2px down, black at 0x40 alpha. Turning the shadow off leaves the layer type
            // unchanged.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            paint.setShadowLayer(6f, 0f, 2f, 0x40000000)
        } else {
            paint.clearShadowLayer()
        }
    }

    fun setArrowWidth(arrowWidth: Int) {
        this.arrowWidth = arrowWidth
    }

    fun setArrowHeight(arrowHeight: Int) {
        this.arrowHeight = arrowHeight
    }

    fun setTextSize(size: Float) {
        textView.textSize = size
    }

    /** Leaves room for the arrow on the side that faces the anchor. */
    fun setPosition(position: Position) {
        this.position = position
        when (position) {
            // Each call adds arrowHeight to the current padding, so a second call reserves the
            // strip twice; arrowHeight 12 with TOP and no padding gives a bottom padding of 12.
            Position.TOP -> setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrowHeight)
            Position.BOTTOM -> setPadding(paddingLeft, paddingTop + arrowHeight, paddingRight, paddingBottom)
            Position.LEFT -> setPadding(paddingLeft, paddingTop, paddingRight + arrowHeight, paddingBottom)
            Position.RIGHT -> setPadding(paddingLeft + arrowHeight, paddingTop, paddingRight, paddingBottom)
        }
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setAutoHide(autoHide: Boolean) {
        this.autoHide = autoHide
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * Places the tooltip beside [anchorRect] (parent coordinates) within [parentWidth] and fades
     * it in.
     */
    fun setup(anchorRect: Rect, parentWidth: Int) {
        // Before layout, width and height are 0, so setup must run after measuring. Example for
        // BOTTOM: an anchor spanning 40..80 with width 300 gives 60 - 150 = -90, which is clamped
        // to 0. Only x is clamped, so y may leave the parent.
        val x = when (position) {
            Position.LEFT -> anchorRect.left - width
            Position.RIGHT -> anchorRect.right
            else -> anchorRect.centerX() - width / 2
        }.coerceIn(0, maxOf(0, parentWidth - width))
        val y = when (position) {
            Position.TOP -> anchorRect.top - height
            Position.BOTTOM -> anchorRect.bottom
            else -> anchorRect.centerY() - height / 2
        }
        translationX = x.toFloat()
        translationY = y.toFloat()
        // The target is relative to the bubble: an anchor centre of 60 with x 0 gives arrowX 60,
        // which onDraw clamps later.
        arrowX = (anchorRect.centerX() - x).toFloat()
        arrowY = (anchorRect.centerY() - y).toFloat()
        animator.show(this)
        if (autoHide) {
            // Each setup with autoHide posts another hide, and hides that are still pending are
            // not cancelled.
            postDelayed({ animator.hide(this, TooltipDetachListener(TooltipRemoveListener(this), this)) }, duration)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val a = arrowHeight.toFloat()
        val half = arrowWidth / 2f
        // The bubble leaves a strip of arrowHeight on the anchor side, the same side that
        // setPosition padded.
        val bubble = when (position) {
            Position.TOP -> RectF(0f, 0f, w, h - a)
            Position.BOTTOM -> RectF(0f, a, w, h)
            Position.LEFT -> RectF(0f, 0f, w - a, h)
            Position.RIGHT -> RectF(a, 0f, w, h)
        }
        path.reset()
        path.addRoundRect(bubble, corner.toFloat(), corner.toFloat(), Path.Direction.CW)
        when (position) {
            // The base centre is held within half..w-half so that the whole base stays inside the
            // view: w 300, arrowWidth 20 and arrowX 5 give 10. The TOP tip ends at h and the
            // BOTTOM tip at 0.
            Position.TOP -> arrow(maxOf(half, minOf(arrowX, w - half)), bubble.bottom, 0f, a, true)
            Position.BOTTOM -> arrow(maxOf(half, minOf(arrowX, w - half)), bubble.top, 0f, -a, true)
            Position.LEFT -> arrow(bubble.right, maxOf(half, minOf(arrowY, h - half)), a, 0f, false)
            Position.RIGHT -> arrow(bubble.left, maxOf(half, minOf(arrowY, h - half)), -a, 0f, false)
        }
        canvas.drawPath(path, paint)
        // Children are drawn after onDraw, so the text lies over the filled path.
        super.onDraw(canvas)
    }

    /** A triangle with its base centred on ([x], [y]) and its tip moved by ([dx], [dy]). */
    private fun arrow(x: Float, y: Float, dx: Float, dy: Float, horizontalBase: Boolean) {
        val half = arrowWidth / 2f
        if (horizontalBase) {
            path.moveTo(x - half, y)
            path.lineTo(x + half, y)
        } else {
            path.moveTo(x, y - half)
            path.lineTo(x, y + half)
        }
        path.lineTo(x + dx, y + dy)
        path.close()
    }
}
