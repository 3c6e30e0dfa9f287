/*
 * No-op handler for Unit results, so a stream can finish with no side effect.
 */
package main

internal object UnitHandler : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {}
}
