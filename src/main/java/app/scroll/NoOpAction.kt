/*
 * Stateless zero-argument function that does nothing, for places needing a default action.
 */
package app.scroll

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
