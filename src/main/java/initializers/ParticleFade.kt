package initializers

import app.particle.modifiers.AlphaModifier
import app.particles.Particle
import java.util.Random

/**
 * Fades a particle out over the second half of its lifetime.
 */
class ParticleFade : ParticleInitializer {

    override fun initParticle(particle: Particle, random: Random) {
        particle.alpha = 255
        particle.mModifiers = particle.mModifiers + AlphaModifier(particle.lifetime / 2, particle.lifetime)
    }
}
