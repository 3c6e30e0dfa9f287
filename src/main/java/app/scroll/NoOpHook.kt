/*
 * Empty zero-argument function object, usable wherever an optional hook is left out.
 */
package app.scroll

object NoOpHook : () -> Unit {
    override fun invoke() {}
}
