/*
 * Zero-argument function singleton that does nothing and returns Unit.
 */
package app.scroll

object NoOpVoidAction : () -> Unit {
    override fun invoke() {}
}
