/*
 * Presenter contract that records a tracking event for a screen.
 */
package app.tracking

import app.mvp.BaseView
import com.zenlebex.tracking.ScreenName

interface TrackingPresenter : BaseView<TrackingView> {
    fun trackEvent(screen: ScreenName)
}
