/*
 * A (Long) -> Unit callback that ignores its argument.
 */
package app.basket4

object NoOpLongConsumer : (Long) -> Unit {
    override fun invoke(value: Long) {
        // No op
    }
}
