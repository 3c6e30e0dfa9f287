/*
 * Empty zero-argument function; showSnackbar uses it as the default action-click handler.
 */
package app.scroll

object NoOpSignal : () -> Unit {
    override fun invoke() {}
}
