/*
 * Returns the given list object itself, typed as an Iterable, with no conversion.
 */
package app.search.suggestions

val ListAsIterable: (List<Any?>) -> Iterable<Any?> = { v -> v }
