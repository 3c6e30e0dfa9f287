/*
 * Loads privacy rules and then switches the rules loader on, unless a feature manager exists and
 * reports a limited state; any throwable is sent to the crash reporter instead of escaping.
 */
package app.privacy.filter

import app.crash.CrashReporter
import app.internal.FeatureManager
import com.facebook.n_2

object FeatureInitTask : Runnable {
    override fun run() {
        if (CrashReporter.isReported(this)) {
            return
        }
        try {
            val applicationContext = n_2.b()
            val featureManager = FeatureManager.get(applicationContext)
            // A null manager counts as not limited, so loading still runs.
            if (featureManager == null || !featureManager.isLimited) {
                ModelRulesLoader.loadRules()
                if (!CrashReporter.isReported(ModelRulesLoader::class.java)) {
                    try {
                        ModelRulesLoader.enabled = true
                    } catch (e: Throwable) {
                        CrashReporter.reportCrash(ModelRulesLoader::class.java, e)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
        }
    }
}
