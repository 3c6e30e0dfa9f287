/*
 * Records one event against the shared session. It starts a session when none exists, rolls the
 * session over after a long gap, or counts the event, then stamps the event time and tracks the
 * session. Any throwable goes to CrashReporter.
 */
package app.session

import android.content.Context
import com.facebook.n_2
import app.crash.CrashReporter
import settings.FeatureSettingsProvider

class SessionLogTask(
    @JvmField val applicationId: String,
    @JvmField val eventTime: Long,
    @JvmField val appContext: Context
) : Runnable {
    override fun run() {
        if (CrashReporter.isReported(this@SessionLogTask)) return
        try {
            // Read before any branch, so the gap is measured against the previous event rather
            // than this one.
            val lastEventTime = SessionManager.sessionInfo?.lastEventTime

            when {
                SessionManager.sessionInfo == null -> {
                    SessionManager.sessionInfo = SessionInfo(eventTime, null)
                    SessionStorage.store(applicationId, SessionManager.storageKey, appContext)
                }
                lastEventTime != null -> {
                    val interval = eventTime - lastEventTime

                    // session timeout in seconds from the fetched settings, 60 when none are available
                    val settings = FeatureSettingsProvider.getSettings(n_2.c())
                    // Converts the timeout to milliseconds. For example, a timeout of 60 and a gap
                    // of 61000 ms flush the old session and store and start a new one.
                    if (interval > (settings?.sessionTimeoutSeconds ?: 60) * 1000) {
                        SessionStorage.flush(applicationId, SessionManager.sessionInfo, SessionManager.storageKey)
                        SessionStorage.store(applicationId, SessionManager.storageKey, appContext)
                        SessionManager.sessionInfo = SessionInfo(eventTime, null)
                    } else if (interval > 1000L) {
                        // Only gaps over one second count, so a 500 ms gap leaves the count
                        // unchanged.
                        SessionManager.sessionInfo?.count++
                    }
                }
            }

            SessionManager.sessionInfo?.lastEventTime = eventTime
            SessionManager.sessionInfo?.track()
        } catch (t: Throwable) {
            CrashReporter.reportCrash(this@SessionLogTask, t)
        }
    }
}
