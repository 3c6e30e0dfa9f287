/*
 * Error handler that swallows any throwable, doing nothing with it.
 */
package basket

object IgnoreErrorConsumer: (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
