/*
 * Holds one suggestion's text and whether it came from history.
 */
package app.suggestion

data class Suggestion(val text: String, val isHistory: Boolean)
