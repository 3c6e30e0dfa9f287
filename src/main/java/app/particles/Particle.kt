package app.particles

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.particle.modifiers.ParticleModifier

/**
 * A particle. This class holds the status of a particle.
 *
 * @param bitmap The [Bitmap] of the particle
 */
class Particle(val bitmap: Bitmap) {

  var posX = 0f
  var posY = 0f

  var velocityX = 0f
  var velocityY = 0f

  var accelerationX = 0f
  var accelerationY = 0f

  var initialX = 0f
  var initialY = 0f

  var rotation = 0f

  var lifetime = 0L

  var startTime = 0L

  internal var pivotX = 0f
  internal var pivotY = 0f

  /**
   * Must be assigned before the first update(), or reading it throws.
   */
  lateinit var mModifiers: List<ParticleModifier>

  // An representation of the particle to apply view transformations like translation, rotation or
  // scale.
  // We always use the same matrix object and reset it for every frame in order to cut down on
  // object allocation.
  private val matrix: Matrix = Matrix()

  // The paint that is used to draw the particle. We reuse the same object to avoid object
  // allocation.
  private val paint = Paint()

  var scale: Float = 0.8f
  var alpha: Int = 255

  /**
   * Rotation and scale pivot around pivotX/pivotY in bitmap coordinates before translating to
   * posX/posY; translating first would move the pivot.
   */
  fun draw(canvas: Canvas) {
    // Reset the matrix.
    matrix.reset()
    // Apply rotation.
    matrix.postRotate(rotation, pivotX, pivotY)
    // Apply scale
    matrix.postScale(scale, scale, pivotX, pivotY)
    // Set the position of the particle.
    matrix.postTranslate(posX, posY)

    // Paint alpha ranges from 0 (transparent) to 255 (opaque).
    paint.alpha = alpha

    // Draw bitmap.
    canvas.drawBitmap(bitmap, matrix, paint)
  }

  /**
   * Updates the status of the particle
   *
   * @param time The current system time in milliseconds
   * @return Return whether the particle is still alive.
   *   `true` means it is still alive and we should keep it around. `false` means it is dead, and
   *   we should discard it.
   */
  fun update(time: Long): Boolean {
    // Elapsed ms since startTime. With velocityX 0.2, accelerationX 0.001 and deltaTime 100, posX
    // = initialX + 20 + 10.
    val deltaTime = time - startTime
    // Check if we should do further update.
    if (deltaTime > lifetime) {
      // A particle is still alive when deltaTime equals lifetime exactly.
      return false
    }

    // Update position.
    posX = (initialX + velocityX * deltaTime + accelerationX * deltaTime * deltaTime)
    posY = (initialY + velocityY * deltaTime + accelerationY * deltaTime * deltaTime)

    // Update rotation based on time.
    rotation = (deltaTime * 0f / 1000 + 0f)

    // We should run further updates.

    mModifiers.forEach { it.apply(this, deltaTime) }

    // Modifiers run after position and rotation are set, so they can overwrite both.
    return true
  }
}
