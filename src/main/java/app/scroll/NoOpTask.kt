/*
 * Singleton zero-argument function that does nothing when invoked.
 */
package app.scroll

object NoOpTask : () -> Unit {
    override fun invoke() {}
}
