/*
 * prepare fills pool; start moves every pooled particle to pending, which the field draws; update
 * advances pending particles and moves finished ones back to pool, so a later start can launch
 * them again.
 */
package app.particles

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.graphics.drawable.toBitmap
import app.particle.modifiers.ParticleModifier
import com.zenlebex.ui.common.animation.particles.ParticleField
import initializers.ParticleInitializer
import java.util.Random

/**
 * A one-shot burst of particles drawn with [drawable] into a [ParticleField] laid over [container].
 * Add the initializers to [particles], call [prepare], add the modifiers, then [start].
 */
class ParticleAnimation(val container: ViewGroup, drawable: Drawable) {

    /**
     * Made once and shared by every particle; its width and height also give the pivot.
     */
    private val bitmap = drawable.toBitmap()

    /** Size of the particle drawable in px. */
    val size: Float = bitmap.width.toFloat()

    /** Initializers run on each particle when the burst starts. */
    val particles: MutableList<ParticleInitializer> = mutableListOf()

    /**
     * Copied into each particle by start, so modifiers added afterwards do not reach a running
     * burst.
     */
    val modifiers: MutableList<ParticleModifier> = mutableListOf()

    /** Particles that are not flying. */
    val pool: MutableList<Particle> = mutableListOf()

    /** Particles that are flying. */
    val pending: MutableList<Particle> = mutableListOf()

    /**
     * Null until start; then the overlay added by the last start.
     */
    internal var particleField: ParticleField? = null

    private val random = Random()

    /**
     * x and y are screen coordinates. With the container at (0,200), a touch at (540,1000) and a
     * 48 px bitmap: initialX = 540-0-24 = 516 and initialY = 1000-200-24 = 776.
     */
    fun start(x: Int, y: Int) {
        val origin = IntArray(2)
        container.getLocationOnScreen(origin)
        val field = ParticleField(container.context)
        // The field gets the pending list itself, not a copy.
        field.mParticles = pending
        container.addView(field, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        particleField = field

        // update iterates pending under the same lock.
        synchronized(pending) {
            for (particle in pool) {
                particle.pivotX = bitmap.width / 2f
                particle.pivotY = bitmap.height / 2f
                particle.initialX = x - origin[0] - particle.pivotX
                particle.initialY = y - origin[1] - particle.pivotY
                particle.posX = particle.initialX
                particle.posY = particle.initialY
                particle.startTime = 0L
                particle.lifetime = LIFETIME
                particle.mModifiers = modifiers.toList()
                // Initializers run after the defaults, so they can override position, lifetime or
                // pivot.
                particles.forEach { it.initParticle(particle, random) }
                pending.add(particle)
            }
            // After this a second start with an empty pool adds an overlay that draws nothing.
            pool.clear()
        }

        // Counts 0 to 1000 linearly over 1000 ms, so the value equals the elapsed milliseconds.
        ValueAnimator.ofInt(0, LIFETIME.toInt()).apply {
            duration = LIFETIME
            interpolator = LinearInterpolator()
            addUpdateListener(ParticleAnimationUpdateListener(this@ParticleAnimation))
            addListener(ParticleAnimationEndListener(this@ParticleAnimation))
            start()
        }
    }

    fun update(time: Int) {
        synchronized(pending) {
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                val particle = iterator.next()
                // A false from update means the particle has finished; it returns to the pool.
                if (!particle.update(time.toLong())) {
                    iterator.remove()
                    pool.add(particle)
                }
            }
        }
        // postInvalidate may be called off the UI thread; before start the field is null, so
        // nothing happens.
        particleField?.postInvalidate()
    }

    companion object {
        private const val COUNT = 12
        private const val LIFETIME = 1000L

        /** Fills the pool with the particles of the burst. */
        fun prepare(animation: ParticleAnimation) {
            // Each prepare call adds 12 more; calling it twice gives 24 particles.
            repeat(COUNT) { animation.pool.add(Particle(animation.bitmap)) }
        }
    }
}
