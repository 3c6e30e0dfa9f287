/*
 * Singleton () -> Unit whose invoke does nothing, usable as a placeholder listener.
 */
package app.scroll

object NoOpListener : () -> Unit {
    override fun invoke() {}
}
