/*
 * Grows a particle's scale from 0 to 1.5 over a fixed window from 0 to 1000. Times before the
 * window give 0 and times after it give 1.5.
 */
package app.particle.modifiers

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import app.particles.Particle

class ScaleModifier : ParticleModifier {

    val startScale = 0f
    val endScale = 1.5f
    val startTime = 0L
    val endTime = 1000L
    val interpolator: Interpolator = LinearInterpolator()
    val duration = endTime - startTime
    val scaleDelta = endScale - startScale


    override fun apply(p: Particle, time: Long) {
        when {
            time < startTime -> p.scale = startScale
            time > endTime -> p.scale = endScale
            else -> {
                // Linear progress through the window: time 500 gives 0.5, so scale = 1.5 * 0.5 + 0
                // = 0.75.
                val interpolation = interpolator.getInterpolation(1f * (time - startTime) / duration)
                p.scale = scaleDelta * interpolation + startScale
            }
        }
    }
}
