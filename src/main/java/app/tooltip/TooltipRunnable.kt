package app.tooltip

import android.graphics.Rect
import android.view.ViewGroup
import basket.TooltipLayoutListener
import com.zenlebex.views.TooltipHolder

/**
 * Adds the tooltip, [width] px wide, to [parent] and positions it at the anchor before its first
 * draw.
 */
class TooltipRunnable(
    private val holder: TooltipHolder,
    private val parent: ViewGroup,
    private val width: Int
) : Runnable {

    override fun run() {
        val anchor = holder.anchorView
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
        val tooltipView = holder.tooltipView
        parent.addView(tooltipView, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        tooltipView.viewTreeObserver.addOnPreDrawListener(TooltipLayoutListener(holder, anchorRect, parent))
    }
}
