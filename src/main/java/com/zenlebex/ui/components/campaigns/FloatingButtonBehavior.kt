/*
 * Slides a floating child view out of sight during vertical nested scrolling and back into place
 * when scrolling stops. scrollOffset keeps the dy that last started an animation. A new 500 ms
 * animation therefore begins only on the first step of a scroll or when its direction flips.
 */
package com.zenlebex.ui.components.campaigns

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

internal class FloatingButtonBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    private var scrollOffset = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Equality means only a purely vertical scroll is followed; a combined horizontal and
        // vertical mask returns false.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Example after a stop: dy 12 animates and stores 12, dy 8 is skipped, and dy -5 animates
        // again. Both directions target 1.5 times the child's height. consumed is left untouched,
        // so the scrolling view keeps the full distance.
        if (dy > 0 && scrollOffset <= 0 || dy < 0 && scrollOffset >= 0) {
            ObjectAnimator.ofFloat(child, "translationY", child.height * 1.5F).apply {
                duration = 500L
                start()
            }
            scrollOffset = dy
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        scrollOffset = 0
        ObjectAnimator.ofFloat(child, "translationY", 0F).apply {
            duration = 500L
            start()
        }
    }
}
