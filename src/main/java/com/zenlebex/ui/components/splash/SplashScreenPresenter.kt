/*
 * Presenter for the splash screen: once its view is attached, it asks that view to start its
 * animation.
 */
package com.zenlebex.ui.components.splash

import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import app.splash.SplashView

class SplashScreenPresenter(
    trackingUtils: TrackingUtils,
) : BasePresenter<SplashView>() {

    override fun onViewAttached() {
        view?.setupAnimation()
    }
}
