/*
 * Reads layout inserts from a remote-config JSON string into a map keyed by layout name, each
 * value mapping an Int to a LayoutDescriptionItem. The LinkedHashMap keeps the layouts in the
 * order the JSON lists them. On any exception the error is recorded to Crashlytics, and whatever
 * was filled so far is returned, possibly empty.
 */
package app.remote

import com.zenlebex.models.layouts.LayoutDescriptionItem
import com.zenlebex.models.layouts.LayoutInsertMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.LinkedHashMap
import androidx.lifecycle.ViewModel

class InsertsLoader(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val gson: Gson) : ViewModel() {

    fun loadInserts(unit: Unit): Map<String, Map<Int, LayoutDescriptionItem>> {
        val inserts = LinkedHashMap<String, Map<Int, LayoutDescriptionItem>>()
        try {
            val insertsMapString = firebaseRemoteConfig.getString("android_open_app_layout_inserts")
            val layoutInsertMap = gson.fromJson(insertsMapString, LayoutInsertMap::class.java)
            // A repeated layout name keeps the inserts of its last entry.
            layoutInsertMap.layouts.forEach { layoutItems ->
                inserts[layoutItems.name] = layoutItems.inserts
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return inserts
    }

}
