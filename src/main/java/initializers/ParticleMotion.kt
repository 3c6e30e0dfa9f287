package initializers

import app.particles.Particle
import java.util.Random

/**
 * Gives a particle a random speed (px per ms) between the minimum and maximum of each axis.
 */
class ParticleMotion(
    private val minSpeedX: Float,
    private val maxSpeedX: Float,
    private val minSpeedY: Float,
    private val maxSpeedY: Float
) : ParticleInitializer {

    override fun initParticle(particle: Particle, random: Random) {
        particle.velocityX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX)
        particle.velocityY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY)
    }
}
