/*
 * A Throwable callback that does nothing, so any error passed to it is discarded.
 */
package app.returns.reasons

object IgnoreErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {}
}
