/*
 * Passes each animator frame's animated value, read as an Int time, to the animation's update.
 */
package app.particles

import android.animation.ValueAnimator

class ParticleAnimationUpdateListener(private val animation: ParticleAnimation) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val time = valueAnimator.animatedValue as Int
        animation.update(time)
    }
}
