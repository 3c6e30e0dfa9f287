/*
 * Wraps a callback so that invoking the wrapper calls it.
 */
package app.ui.click

 class RetryAction(private val onRetry: () -> Unit) : () -> Unit {
    override fun invoke() = onRetry()
}
