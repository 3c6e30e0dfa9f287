/*
 * Predicate that is true for any Validatable whose isValid is false.
 */
package ui.layout

internal val NotValidFilter = { it: Validatable ->
    !it.isValid
}
