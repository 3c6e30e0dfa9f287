/*
 * Shared zero-argument function with an empty body, usable as a default callback.
 */
package app.scroll

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
