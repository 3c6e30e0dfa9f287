package app.tracking2

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Simple logger for logging to Crashlytics.
 */
object CrashlyticsManager {
    /**
     * Logs a log message with Crashlytics.
     *
     * @param priority Log priority
     * @param tag Log tag
     * @param msg Log message
     */
    fun logMessage(priority: Int, tag: String?, msg: String) {
        // Joined with single spaces, e.g. priority 6, tag "Net", msg "timeout" gives "6 Net
        // timeout". A null tag is written as "null".
        FirebaseCrashlytics.getInstance().log("$priority $tag $msg")
    }

    /**
     * Logs an exception with Crashlytics.
     *
     * @param throwable Exception to log
     */
    fun logException(throwable: Throwable) {
        // Recorded as a non-fatal report; the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Sets a string key/field to add information to crash logs.
     *
     * @param key key
     * @param value value
     */
    fun setCrashKey(key: String, value: String) {
        // A later call with the same key replaces the earlier value.
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}
