package initializers

import app.particles.Particle
import java.util.Random

/**
 * Sets the starting values of a particle when its animation starts.
 */
interface ParticleInitializer {
    fun initParticle(particle: Particle, random: Random)
}
