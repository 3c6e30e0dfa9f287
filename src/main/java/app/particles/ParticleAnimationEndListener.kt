/*
 * Tears down a particle animation when its animator ends or is cancelled: both handlers remove the
 * particle field view from its container, clear the animation's field reference, request a redraw
 * and move pending particles back to the pool.
 */
package app.particles

import android.animation.Animator

class ParticleAnimationEndListener(private val animation: ParticleAnimation) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) {
        val particleField = animation.particleField
        val container = animation.container

        container.removeView(particleField)
        animation.particleField = null
        container.postInvalidate()

        animation.pool.addAll(animation.pending)
    }

    override fun onAnimationEnd(animator: Animator) {
        val particleField = animation.particleField
        val container = animation.container

        container.removeView(particleField)
        animation.particleField = null
        container.postInvalidate()

        // Pending particles are appended to the pool, but pending itself is not cleared here.
        animation.pool.addAll(animation.pending)
    }
}
