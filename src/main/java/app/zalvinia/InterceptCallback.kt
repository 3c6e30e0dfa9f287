/*
 * Receives an intercept flow's result: an error code and message, or completion with a redirect
 * URL.
 */
package app.zalvinia

interface InterceptCallback {
    fun onError(code: Int, message: String)
    fun onComplete(code: Int, redirectUrl: String)
}
