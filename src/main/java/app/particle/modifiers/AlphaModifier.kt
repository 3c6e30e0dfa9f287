/*
 * Fades a particle from fully opaque (255) to transparent (0) between startTime and endTime.
 * Before the window alpha stays 255, after it alpha is 0.
 */
package app.particle.modifiers

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import app.particles.Particle

class AlphaModifier(val startTime: Long, val endTime: Long): ParticleModifier {

    val startAlpha = 255
    val endAlpha = 0
    val interpolator : Interpolator = LinearInterpolator()
    val duration = endTime - startTime
    val alphaDelta = endAlpha - startAlpha

    override fun apply(p: Particle, time: Long) {
        when{
            time < startTime -> p.alpha = startAlpha
            time > endTime -> p.alpha = endAlpha
            else ->{
                // Linear progress through the window: with startTime 0 and endTime 1000, time 250
                // gives 0.25, so alpha = -255 * 0.25 + 255 = 191.25, which truncates to 191.
                val interpolation = interpolator.getInterpolation( 1f * (time - startTime) / duration )
                p.alpha = (alphaDelta * interpolation + startAlpha).toInt()
            }
        }
    }
}
