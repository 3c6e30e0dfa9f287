/*
 * Callback through which the host activity learns the splash animation has ended.
 */
package app.splash

interface SplashFinishListener {

    fun onSplashFinished()
}
