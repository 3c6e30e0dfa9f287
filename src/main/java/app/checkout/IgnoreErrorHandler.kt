/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package app.checkout

object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // noop
    }
}
