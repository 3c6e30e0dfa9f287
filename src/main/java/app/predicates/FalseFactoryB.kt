/*
 * A singleton no-argument function that always returns false, typed as returning Any.
 */
package app.predicates

object FalseFactoryB : () -> Any {
    override fun invoke() = false
}
