/*
 * Custom view that paints a list of particles: each draw pass lets the base view draw first, then
 * has every particle in mParticles draw itself onto the same canvas.
 */
package com.zenlebex.ui.common.animation.particles

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.particles.Particle

internal class ParticleField : View {

    var mParticles: List<Particle> = emptyList()

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context): super(context)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(mParticles) {
            mParticles.forEach { it.draw(canvas) }
        }
    }
}
