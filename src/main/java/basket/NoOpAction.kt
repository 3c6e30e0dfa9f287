/*
 * Callable that does nothing, usable wherever a no-argument callback is required.
 */
package basket

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
