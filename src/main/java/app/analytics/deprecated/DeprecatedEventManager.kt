/*
 * Keeps an in-memory list of deprecated analytics events, built from a JSON settings string, and
 * strips those events from outgoing event lists. loadDeprecatedEvents fills deprecatedEventNames
 * and deprecatedEvents from FeatureSettingsProvider. removeDeprecatedEvents later reads only
 * deprecatedEventNames, so removal has no effect until loading has run and enabled is set true.
 * Both methods send any thrown failure to CrashReporter and return at once when
 * CrashReporter.isReported is true for this manager.
 */
package app.analytics.deprecated

import app.analytics.events.AnalyticsEvent
import app.analytics.settings.FeatureSettingsProvider
import app.analytics.settings.JsonUtils
import app.crash.CrashReporter

import com.facebook.n_2

import org.json.JSONObject

/**
 * This is the management class for deprecated events, which loads the deprecated events config and filters
 * deprecated events out of event lists
 */
object DeprecatedEventManager {
    val deprecatedEvents: MutableList<DeprecatedEventConfig> = ArrayList()
    val deprecatedEventNames: MutableSet<String> = HashSet()
    /**
     * Off by default; while false, removeDeprecatedEvents leaves the list untouched.
     */
    var enabled = false
    fun removeDeprecatedEvents(events: ArrayList<AnalyticsEvent>) {
        if (CrashReporter.isReported(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            /*
            Filter events from event list
            */
            val iterator = events.iterator()
            // Removes in place through the iterator, so the caller's own list shrinks; for
            // example, names {"a"} turn events [a, b, a] into [b].
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(DeprecatedEventManager::class.java, e)
        }
    }

    /*
    Load deprecated events config from the app settings
    */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashReporter.isReported(this)) {
            return
        }
        try {
            val settings = FeatureSettingsProvider.querySettings(n_2.c(), false) ?: return
            val deprecatedEventConfig = settings.deprecatedEventsConfig
            // Expected shape, for example
            // {"x":{"is_deprecated_event":true},"y":{"deprecated_param":["p"]}}: x goes into
            // deprecatedEventNames and y becomes a config with params [p]. A null or empty config
            // leaves both collections as they were.
            if (deprecatedEventConfig != null && deprecatedEventConfig.length > 0) {
                val configObject = JSONObject(deprecatedEventConfig)
                deprecatedEvents.clear()
                val events = configObject.keys()
                while (events.hasNext()) {
                    val eventName = events.next()
                    // A value that is not a JSON object throws here, and the Exception catch below
                    // ends loading with only the entries read so far.
                    val eventParamsObject = configObject.getJSONObject(eventName) ?: continue
                    if (eventParamsObject.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        val paramsSetArray = eventParamsObject.optJSONArray("deprecated_param")
                        val paramsSet: MutableList<String> = ArrayList()
                        val deprecatedEvent =
                            DeprecatedEventConfig(eventName, paramsSet)
                        if (paramsSetArray != null) {
                            deprecatedEvent.params = JsonUtils.jsonArrayToStringList(paramsSetArray)
                        }
                        deprecatedEvents.add(deprecatedEvent)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
        }
    }

    class DeprecatedEventConfig(val name: String, var params: List<String>)
}
