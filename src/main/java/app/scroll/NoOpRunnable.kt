/*
 * Zero-argument function singleton with an empty invoke, usable as a default.
 */
package app.scroll

object NoOpRunnable : () -> Unit {
    override fun invoke() {}
}
