/*
 * Singleton function object of type () -> Unit with an empty body.
 */
package app.scroll

object NoOpUnitFunction : () -> Unit {
    override fun invoke() {}
}
