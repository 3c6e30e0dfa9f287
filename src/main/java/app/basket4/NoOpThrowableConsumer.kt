/*
 * A (Throwable) -> Unit callback that ignores its argument.
 */
package app.basket4

object NoOpThrowableConsumer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // No op
    }
}
