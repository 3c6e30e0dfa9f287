/*
 * Exposes a list as an Iterable of nullable elements, returning the same list instance.
 */
package app.adapters

object ListToIterable : (List<*>) -> Iterable<Any?> {
    override fun invoke(list: List<*>): Iterable<Any?> = list
}
