/*
 * Holds the compile-time constant ZERO, which is inlined wherever it is referenced.
 */
package app.util.constants

object Defaults {
    const val ZERO = 0
}
