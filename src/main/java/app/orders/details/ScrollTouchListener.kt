package app.orders.details

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Hides the tooltip of the overview when the list is touched; the touch itself goes on to the list.
 */
class ScrollTouchListener(private val fragment: OrderDetailsOverviewFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.hideTooltip()
        return false
    }
}
