/*
 * Backs the notification settings screen: it stores the basket expiry choice under one preference
 * key, supplies the notification issues URL to open, and tracks screen views. It implements
 * AccountView, so the activity reaches it through that interface, while onReset calls back into
 * the activity to refill its rows.
 */
package com.zenlebex.settings.notifications

import app.localstore.LocalUserStore
import com.zenlebex.service.model.NotificationIssuesInfo
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.account.AccountPresenter
import app.account.AccountView
import notifications.NotificationIssuesProvider

class NotificationsPresenter(val trackingUtils: AnalyticsTracker2,
                             val preferences: LocalUserStore,
                             val issuesSource : NotificationIssuesProvider) : BasePresenter<AccountPresenter>(), AccountView {

    override fun onReset() {
        view?.onReset()
    }

    /** The base runs these when the view is ready and on every resume. */
    override fun onLoad() = onReset()

    /**
     * Screen tracking goes through onScreenShown, so both entry points log the same screen name.
     */
    override fun trackScreen() = onScreenShown()

    override fun clearInput() {
        // Fetches the issues info and asks the view to open its URL in a web screen.
        val info: NotificationIssuesInfo = issuesSource.getIssues(Unit)
        view?.onSubmit(info.url)
    }

    /**
     * Defaults to true when nothing was stored yet, so the switch starts checked.
     */
    override fun isValid() = preferences.preferences.getBoolean("basket_expiry_notifications", true)

    override fun setLoading(data: Boolean) {
        // Writes the key isValid reads, so the next reset shows this value on the switch.
        preferences.preferences.edit().putBoolean("basket_expiry_notifications", data).apply()
    }

    override fun onScreenShown() {
        trackingUtils.trackScreenView(ScreenName.NOTIFICATIONS)
    }
}
