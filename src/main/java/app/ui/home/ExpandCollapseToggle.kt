/*
 * Expands and collapses a header by animating its layout height between a collapsed height and a
 * measured expanded height, and rotates an optional arrow in step. Both heights start at -1, and
 * the attach listener, layout listener and pre-draw measurer write them back into this object once
 * the header is attached and laid out. setExpanded either runs a 0-to-1 or 1-to-0 animator or
 * jumps straight to the end value, and both paths pass through applyProgress.
 */
package app.ui.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import app.scroll.ViewClickDispatcher

internal class ExpandCollapseToggle(
    val header: LinearLayout,
    val content: FrameLayout,
    val arrow: ImageView?
) {
    val animated = true
    @JvmField
    var expanded = false
    /**
     * The value -1 means not yet measured; once attached, this holds the header's top-to-bottom
     * span.
     */
    var contentHeight = -1
    /**
     * This stays -1 until measured, and applyProgress resizes only when both heights are positive.
     */
    var expandedHeight = -1
    val animationDuration = 300L

    init {
        if (ViewCompat.isAttachedToWindow(header)) {
            contentHeight = header.bottom - header.top
            if (expanded && arrow != null) arrow.rotation = 180f
        } else {
            // Before attachment the header has no layout bounds, so reading its height is deferred
            // to the listener.
            header.addOnAttachStateChangeListener(AttachStateListener(header, this))
        }

        header.setOnClickListener(ViewClickDispatcher(this, 10))
    }

    companion object {
        fun measureHeight(view: View, toggle: ExpandCollapseToggle) {
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                toggle.contentHeight = view.height
                toggle.content.visibility = View.VISIBLE
                OneShotPreDrawListener.add(view, PostLayoutMeasurer(view, toggle, view))
            } else {
                view.addOnLayoutChangeListener(LayoutChangeListener(view, toggle))
            }
        }
    }

    fun setExpanded(expand: Boolean, animate: Boolean) {
        if (animate) {
            val interpolator = AccelerateDecelerateInterpolator()
            val animator = if (expand) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
            animator.addUpdateListener { animation -> applyProgress(animation.animatedValue as Float) }
            animator.duration = animationDuration
            animator.interpolator = interpolator
            // Content is shown at the start of expanding so it is visible while the height grows,
            // and hidden only at the end of collapsing so it stays visible while the height
            // shrinks.
            if (expand) {
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        content.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            } else {
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        content.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }
            animator.start()
        } else {
            // Without animation, content is shown only if an expanded height has already been
            // measured.
            content.visibility = if (expand && expandedHeight >= 0) View.VISIBLE else View.GONE
            applyProgress(if (expand) 1f else 0f)
        }
    }

    fun applyProgress(progress: Float) {
        if (expandedHeight > 0 && contentHeight > 0) {
            val layoutParams = header.layoutParams
            // This is linear interpolation: with heights 100 and 400, a progress of 0.5 gives 100
            // + 0.5 × 300 = 250 pixels.
            layoutParams.height = (contentHeight.toFloat() + progress * (expandedHeight - contentHeight).toFloat()).toInt()
        }
        // Changing layoutParams.height does not relayout by itself; requestLayout makes the new
        // height take effect.
        header.requestLayout()
        arrow?.rotation = 180f * progress
    }
}
