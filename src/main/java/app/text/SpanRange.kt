/*
 * Pairs a span object with its start and end offsets.
 */
package app.text

data class SpanRange(val span: Any, val start: Int, val end: Int)
