/*
 * A single hook for changing one particle's properties at a given time.
 */
package app.particle.modifiers

import app.particles.Particle

interface ParticleModifier {
    fun apply(particle: Particle, time: Long)
}
