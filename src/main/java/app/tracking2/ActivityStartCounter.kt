/*
 * Counts activities currently between onStart and onStop: each start adds one and each stop
 * removes one, so zero means none is started. All the other callbacks do nothing.
 */
package app.tracking2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityStartCounter : Application.ActivityLifecycleCallbacks {
    var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
