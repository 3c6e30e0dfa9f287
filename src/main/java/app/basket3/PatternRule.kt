/*
 * Pairs a compiled regex Pattern with an error message string, compared by value as a data class.
 */
package app.basket3

import java.util.regex.Pattern

data class PatternRule(
    val pattern: Pattern,
    val errorMessage: String
)
