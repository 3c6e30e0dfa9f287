/*
 * Turns a chosen legal ScreenName into a document URL and hands it back to the view, and records
 * the legal screen view with the analytics tracker. Both view calls go through the nullable view,
 * so nothing is shown while no view is attached.
 */
package com.zenlebex.ui.components.legal

import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.tracking.TrackingView
import app.tracking.TrackingPresenter

class LegalPresenter(
    private val trackingUtils: AnalyticsTracker2,
) : BasePresenter<TrackingView>(), TrackingPresenter {

    override fun onViewCreated() {
        view?.onViewReady()
    }

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.LEGAL)
    }

    override fun trackEvent(screenName: ScreenName) {
        // Only three names have their own target, and TERMS_OF_USE loads a bundled asset rather
        // than a web page. Any other name, such as AGB, gets the general terms page.
        val url = when (screenName) {
            ScreenName.PRIVACY_POLICY ->
                "https://www.shop.example/webshop/about/privacy"
            ScreenName.SHOP_TERMS ->
                "https://www.shop.example/webshop/about/shoplegal"
            ScreenName.TERMS_OF_USE ->
                "file:///android_asset/b4f_eula_android.html"
            else ->
                "https://www.shop.example/webshop/about/terms"
        }
        view?.logEvent(screenName.label, url, screenName.analyticsName)
    }
}
