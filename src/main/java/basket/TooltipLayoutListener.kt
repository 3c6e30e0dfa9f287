/*
 * Sets up the tooltip just before its first draw, once the parent group's width is known, then
 * detaches itself.
 */
package basket

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zenlebex.views.TooltipHolder

class TooltipLayoutListener(val tooltipHolder: TooltipHolder, val anchorRect: Rect, val parentGroup: ViewGroup) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        tooltipHolder.tooltipView.setup(anchorRect, parentGroup.width)
        tooltipHolder.tooltipView.viewTreeObserver.removeOnPreDrawListener(this)
        // Returning false cancels this draw pass, so the tooltip is drawn after setup.
        return false
    }
}
