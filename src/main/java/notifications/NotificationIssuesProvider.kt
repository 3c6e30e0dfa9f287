package notifications

import android.os.Build
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.zenlebex.service.model.NotificationIssuesInfo

/**
 * Reads from remote config which device makers and models are known to hold back notifications,
 * with the page that explains what to do, and adds the maker and model of this device.
 */
class NotificationIssuesProvider(private val remoteConfig: FirebaseRemoteConfig, private val gson: Gson) {

    fun getIssues(parameter: Unit): NotificationIssuesInfo {
        val json = remoteConfig.getString("android_notification_issues")
        val info = gson.fromJson(json, NotificationIssuesInfo::class.java) ?: NotificationIssuesInfo()
        info.deviceMaker = Build.MANUFACTURER
        info.deviceModel = Build.MODEL
        return info
    }
}
