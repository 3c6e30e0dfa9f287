/*
 * Fills SessionManager.sessionInfo from SessionInfo.SessionFactory, and only while it is still
 * null.
 */
package app.session

import app.crash.CrashReporter

object SessionInitTask : Runnable {
    override fun run() {
        // Once a crash is reported for this task, it no longer runs.
        if (CrashReporter.isReported(this@SessionInitTask)) return
        try {
            if (SessionManager.sessionInfo == null) {
                SessionManager.sessionInfo = SessionInfo.SessionFactory.create()
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(this@SessionInitTask, t)
        }
    }
}
