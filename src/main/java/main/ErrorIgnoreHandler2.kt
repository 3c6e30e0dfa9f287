/*
 * Error callback that swallows the throwable, leaving state and UI unchanged.
 */
package main

internal object ErrorIgnoreHandler2 : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {}
}
