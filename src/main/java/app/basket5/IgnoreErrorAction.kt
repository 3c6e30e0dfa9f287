/*
 * An error callback that discards every Throwable it receives and does nothing.
 */
package app.basket5

object IgnoreErrorAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Ignore error
    }
}
