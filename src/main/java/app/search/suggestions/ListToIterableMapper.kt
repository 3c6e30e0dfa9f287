/*
 * An identity function as well: it returns the same list, typed as an Iterable.
 */
package app.search.suggestions

val ListToIterableMapper: (List<Any?>) -> Iterable<Any?> = { v -> v }
