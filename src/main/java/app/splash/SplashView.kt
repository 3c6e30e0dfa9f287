/*
 * Splash view contract, adding an animation setup hook to BaseView2.
 */
package app.splash

import app.mvp.BaseView2

interface SplashView : BaseView2 {

    fun setupAnimation()
}
