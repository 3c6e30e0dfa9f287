/*
 * Reports whether the app may show notifications. It asks NotificationManager on API 24 (N) and
 * above and assumes true on older versions, where areNotificationsEnabled is unavailable.
 */
package app.basket3

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.scroll.isApiLevelAtLeast

class NotificationPermissionChecker(
    private val application: Application
) {

    val isNotificationsEnabled: Boolean
        get() {
            if (isApiLevelAtLeast(Build.VERSION_CODES.N)) {
                val notificationManager = application.applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                return notificationManager.areNotificationsEnabled()
            }
            return true
        }

    /**
     * The function form of the same check; it re-evaluates the getter on each call.
     */
    fun areNotificationsEnabled(): Boolean = isNotificationsEnabled
}
