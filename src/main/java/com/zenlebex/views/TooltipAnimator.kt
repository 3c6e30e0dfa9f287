/*
 * Fades a view from transparent to opaque, or back to transparent, over one duration (400 ms by
 * default); only the fade-out reports to a listener.
 */
package com.zenlebex.views

import android.animation.Animator
import android.view.View

/**
 * Fades a tooltip in and out.
 */
class TooltipAnimator(private val duration: Long = 400L) {

    fun show(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).setListener(null)
    }

    fun hide(view: View, listener: Animator.AnimatorListener) {
        view.animate().alpha(0f).setDuration(duration).setListener(listener)
    }
}
