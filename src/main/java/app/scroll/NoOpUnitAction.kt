/*
 * Stateless () -> Unit singleton whose invoke has no effect.
 */
package app.scroll

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
