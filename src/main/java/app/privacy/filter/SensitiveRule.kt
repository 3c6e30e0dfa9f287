/*
 * Keeps a process-wide, thread-safe set of named keyword rules and a parser that fills it from a
 * JSON object of rule entries.
 */
package app.privacy.filter

import app.crash.CrashReporter
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class SensitiveRule(val name: String, val keywords: List<String>, val value: String) {

    companion object {
        @JvmField
        val rules = CopyOnWriteArraySet<SensitiveRule>()

        @JvmField
        val parser = RuleParser()

        /**
         * Returns null once this class has a crash on record, so the !! at each shown caller then
         * throws.
         */
        fun getRules(): CopyOnWriteArraySet<SensitiveRule>? {
            if (CrashReporter.isReported(SensitiveRule::class.java)) {
                return null
            }
            return try {
                rules
            } catch (e: Throwable) {
                CrashReporter.reportCrash(SensitiveRule::class.java, e)
                null
            }
        }
    }

    class RuleParser {
        fun parseRules(json: JSONObject) {
            for (key in json.keys()) {
                val ruleObject = json.optJSONObject(key)
                if (ruleObject != null) {
                    // For {"a":{"k":"x,y","v":"z"}} this adds rule a with keywords [x, y] and
                    // value z; non-object entries and empty k are skipped, and keywords are not
                    // trimmed.
                    val keyRule = ruleObject.optString("k")
                    val valueRule = ruleObject.optString("v")
                    if (!keyRule.isNullOrEmpty()) {
                        getRules()!!.add(
                                SensitiveRule(key, keyRule.split(","), valueRule))
                    }

                }
            }
        }
    }
}
