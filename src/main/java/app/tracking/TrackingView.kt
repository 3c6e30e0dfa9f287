/*
 * View contract that signals readiness and logs category, action and label events.
 */
package app.tracking

import app.mvp.BaseView2

interface TrackingView : BaseView2 {
    fun onViewReady()

    fun logEvent(
        category: String?,
        action: String?,
        label: String?
    )
}
