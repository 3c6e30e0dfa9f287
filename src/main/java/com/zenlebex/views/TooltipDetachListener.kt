package com.zenlebex.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends a tooltip's exit animation: hands the end to [removeListener] (which takes the view out of
 * its parent) and clears the listener from the view's animator.
 */
class TooltipDetachListener(
    private val removeListener: Animator.AnimatorListener,
    private val tooltipView: TooltipView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        removeListener.onAnimationEnd(animation)
        tooltipView.animate().setListener(null)
    }
}
