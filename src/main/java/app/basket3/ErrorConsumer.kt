/*
 * Wraps an error-handling lambda as a function object that passes each Throwable straight to it.
 */
package app.basket3

class ErrorConsumer(val handler: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handler(throwable)
    }
}
