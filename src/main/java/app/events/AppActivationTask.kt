/*
 * Once activated, starts a single background task for the application id, but only if the settings
 * flag j is set and h0_2.g.a() returns true. The shared AppEventsCore.workerScheduled flag keeps
 * later activations from starting a second one.
 */
package app.events

import app.crash.a_2
import com.facebook.FacebookSdk
import com.facebook.h0_2
import vb.u_2

class AppActivationTask(
    private val settings: u_2?,
    private val applicationId: String?
) : SensorListener.OnActivatedListener {

    override fun onActivated() {
        // Null settings count as the feature being off.
        var isFeatureEnabled = settings?.j ?: false
        var isAutomaticLoggingEnabled = false
        // If a_2.b reports h0_2's class, or a call throws before the assignment, the logging flag
        // stays false and no task is started.
        if (!a_2.b(h0_2::class.java)) {
            try {
                h0_2.j.e()
                isAutomaticLoggingEnabled = h0_2.g.a()
            } catch (e: Throwable) {
                a_2.a(h0_2::class.java, e)
            }
        }
        var shouldEnableEvents = isFeatureEnabled && isAutomaticLoggingEnabled
        if (shouldEnableEvents) {
            // the worker is started only once
            if (!a_2.b(AppEventsCore::class.java)) {
                try {
                    if (!AppEventsCore.workerScheduled) {
                        AppEventsCore.workerScheduled = true
                        FacebookSdk.getExecutor().execute(ActivationRunnable(applicationId))
                    }
                } catch (e: Throwable) {
                    a_2.a(AppEventsCore::class.java, e)
                }
            }
        }
    }

}
