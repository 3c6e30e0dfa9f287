/*
 * Singleton no-argument function that returns Unit with no side effects.
 */
package app.scroll

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
