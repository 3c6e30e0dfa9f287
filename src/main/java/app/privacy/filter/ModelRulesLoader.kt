/*
 * Replaces the shared sensitive-rule set with rules parsed from the socialPrivacyRules JSON string
 * in the local feature settings, and holds the enabled flag that FeatureInitTask sets after
 * loading.
 */
package app.privacy.filter

import app.crash.CrashReporter
import app.internal.FeatureSettingsProvider
import com.facebook.n_2
import org.json.JSONException
import org.json.JSONObject

object ModelRulesLoader {
    @JvmField
    var enabled: Boolean = false

    fun loadRules() {
        if (CrashReporter.isReported(ModelRulesLoader::class.java)) {
            return
        }
        try {
            if (CrashReporter.isReported(this)) {
                return
            }
            try {
                // If the settings or the rules string are null, it returns without touching the
                // rule set.
                val localFeatureSettings = FeatureSettingsProvider.getSettings(n_2.c(), false)
                if (localFeatureSettings == null) return
                val socialPrivacyRules = localFeatureSettings.socialPrivacyRules ?: return
                try {
                    val rules = SensitiveRule.getRules()
                    // The old rules are cleared before parsing, so a JSONException leaves the set
                    // empty and is swallowed unreported.
                    rules!!.clear()
                    SensitiveRule.parser.parseRules(JSONObject(socialPrivacyRules))
                } catch (ignored: JSONException) {
                }
            } catch (e: Throwable) {
                CrashReporter.reportCrash(this, e)
            }

        } catch (e: Throwable) {
            CrashReporter.reportCrash(ModelRulesLoader::class.java, e)
        }

    }
}
