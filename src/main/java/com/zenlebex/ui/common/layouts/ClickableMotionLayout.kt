/*
 * Swallows the whole gesture while ignoreTouchEvents is set. Otherwise it notes where each gesture
 * went down in raw screen coordinates and checks the release against that point. It calls
 * onCardClick when the release is a tap inside both topCard and clickArea and swipeLayout is
 * shown. The caller assigns the four view and callback properties. The interception result still
 * comes from MotionLayout, so swipes keep driving the transition.
 */
package com.zenlebex.ui.common.layouts

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

/**
 * Holds the swipe layout and tells a tap on the top card's click area from a swipe. While
 * ignoreTouchEvents is set, every touch stops here.
 */
class ClickableMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    var onCardClick: (() -> Unit)? = null
    var swipeLayout: View? = null
    var topCard: View? = null
    var clickArea: View? = null
    var ignoreTouchEvents: Boolean = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (ignoreTouchEvents) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // A tap has moved less than the system touch slop on both axes. With a slop of 24
                // px, a 30 px sideways drift counts as a swipe and fires nothing.
                val isTap = abs(event.rawX - downX) < touchSlop && abs(event.rawY - downY) < touchSlop
                if (isTap && swipeLayout?.isShown == true && contains(topCard, event) && contains(clickArea, event)) {
                    onCardClick?.invoke()
                }
            }
        }
        // The click check never returns true itself, so noticing a tap does not take the gesture
        // away from MotionLayout or the children.
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (ignoreTouchEvents) return true
        return super.onTouchEvent(event)
    }

    private fun contains(view: View?, event: MotionEvent): Boolean {
        val rect = Rect()
        // A null view, or one with no visible part (getGlobalVisibleRect gives false), never
        // counts as hit.
        return view != null && view.getGlobalVisibleRect(rect) && rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
