/*
 * Wraps a SharedPreferences instance and exposes its stored set of reminded campaigns.
 */
package app.visibility

import android.content.Context
import android.content.SharedPreferences

class ReminderStore(
    private val prefs: SharedPreferences,
    context: Context,
) {

    val preferences: SharedPreferences
        get() = prefs

    /**
     * Copied into a mutable HashSet on first access, and empty when nothing is stored. This class
     * never writes later edits to the set back to the preferences.
     */
    val remindedCampaigns by lazy {
        HashSet(
            prefs.getStringSet(
                "remindedCampaigns", setOf()
            )
        )
    }

}
