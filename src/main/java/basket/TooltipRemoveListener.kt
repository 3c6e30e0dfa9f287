/*
 * Removes a tooltip view from its parent once its animation ends.
 */
package basket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.zenlebex.views.TooltipView

class TooltipRemoveListener(val tooltip: TooltipView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The view may already be detached; checking first avoids a failing cast of a null parent.
        if (tooltip.parent != null) {
            (tooltip.parent as ViewGroup).removeView(tooltip)
        }
    }
}
