/*
 * Loads per-event restriction rules from the fetched app settings and answers which rule type
 * applies to a given event parameter. loadRules parses the restrictive data setting JSON into
 * restrictiveRules and processEventNames, replacing what was there before. getMatchedRuleType
 * searches a copy of restrictiveRules, so it returns null until loadRules has added rules. Both
 * methods return early while CrashShieldHandler marks this object as crashing, and pass any
 * non-Exception throwable to it.
 */
package app.telvodex

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventManager {
    private val TAG = RestrictiveEventManager::class.java.canonicalName
    private val restrictiveRules = ArrayList<RestrictiveRule>()
    /**
     * Names of events whose rule JSON contains a process_event_name key, whether or not that rule
     * has parameters.
     */
    private val processEventNames = CopyOnWriteArraySet<String>()
    private var enabled = false
    fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appId = FacebookSdk.getApplicationId()
            // With no settings, or no restrictive data setting, the rules loaded earlier stay
            // unchanged.
            val settings=FetchedAppSettingsManager.queryAppSettings(appId,false) ?: return
            val restrictiveRulesJSONString:String?=settings.restrictiveDataSetting
            if(restrictiveRulesJSONString==null)
                return
            // An empty string also keeps the earlier rules; only non-empty JSON clears and
            // rebuilds them.
            if (restrictiveRulesJSONString.isNotEmpty()) {

                val restrictiveRulesJSON:JSONObject?=JSONObject(restrictiveRulesJSONString)

                // Both collections are cleared before parsing, so if parsing fails partway only
                // the rules read so far remain.
                restrictiveRules.clear()
                processEventNames.clear()
                val iterator:Iterator<String> = restrictiveRulesJSON!!.keys()
                while (iterator.hasNext()) {
                    val eventName:String = iterator.next()
                    // getJSONObject throws when the value is not an object, and the catch below
                    // then ends the whole loop.
                    val ruleJson:JSONObject?=restrictiveRulesJSON.getJSONObject(eventName)
                    if (ruleJson == null) {
                        continue
                    }
                    val params=ruleJson.optJSONObject("restrictive_param")
                    val restrictiveRule:RestrictiveRule= RestrictiveRule(eventName, HashMap())
                    // An event without a restrictive_param object gets no rule but can still be
                    // listed; e.g. {"purchase":{"process_event_name":1}} only adds purchase to
                    // processEventNames.
                    if (params != null) {
                        restrictiveRule.params=Utility.convertJSONObjectToStringMap(params)
                        restrictiveRules.add(restrictiveRule)
                    }
                    if (ruleJson.has("process_event_name")) {
                        processEventNames.add(eventName)
                    }
                }
            }
        } catch (e: Exception) {
            // Rules that cannot be read are skipped.
        } catch (it: Throwable) {
            CrashShieldHandler.handleThrowable(it, this)
        }

    }

    fun getMatchedRuleType(anyEventName: String?, paramKey: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            // Iterates a snapshot of the list rather than the shared list itself.
            val copyOfRules=ArrayList(restrictiveRules)
            for (copyOfRule in copyOfRules) {
                // Event names must match exactly, so a null event name matches no rule.
                if(copyOfRule==null||anyEventName!=copyOfRule.eventName)
                    continue
                // The first rule for the event that has the key wins; e.g. a purchase rule with
                // {card: x} gives x for (purchase, card) and null for (purchase, name).
                for(key in copyOfRule.params.keys)
                {
                    if(paramKey==key)
                        return copyOfRule.params[key]
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "getMatchedRuleType failed", e)
        } catch (it: Throwable) {
            CrashShieldHandler.handleThrowable(it, this)
        }
        return null
    }
    /**
     * params maps parameter names to rule type strings and is replaced after construction in
     * loadRules.
     */
    class RestrictiveRule(val eventName: String, var params: Map<String,String>)
}
