/*
 * Accepts and ignores each Unit, serving as a do-nothing subscribe callback.
 */
package com.zenlebex.views

object UnitMapper : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
    }
}
