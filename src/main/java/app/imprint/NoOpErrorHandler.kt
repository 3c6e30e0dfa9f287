/*
 * Single shared function object that takes any Throwable and discards it.
 */
package app.imprint

import kotlin.jvm.internal.Lambda

object NoOpErrorHandler : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }
}
