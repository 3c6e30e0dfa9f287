/*
 * Builds a map from layout identifier to item list out of two remote-config JSON strings. The
 * primary layouts are read first, then the fallback layouts are written over them. The
 * LinkedHashMap keeps the position where a key first appeared, even when that key is overwritten
 * later.
 */
package app.remote

import com.zenlebex.models.layouts.LayoutDescriptionItem
import com.zenlebex.models.layouts.LayoutList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.LinkedHashMap
import androidx.lifecycle.ViewModel

class LayoutsLoader(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val gson: Gson) : ViewModel() {

    fun loadLayouts(parameter: Unit): Map<String, List<LayoutDescriptionItem>> {
        val layouts = LinkedHashMap<String, List<LayoutDescriptionItem>>()
        var layoutString: String
        var layoutList: LayoutList

        try {
            layoutString = firebaseRemoteConfig.getString("v3120_layout_android")
            layoutList = gson.fromJson(layoutString, LayoutList::class.java)
            layoutList.layouts.forEach { layoutDescriptionItem ->
                layouts[layoutDescriptionItem.identifier] = layoutDescriptionItem.items
            }
        } catch (e: Exception) {
            // A failed primary read is recorded and the fallback still runs, so the result can
            // hold fallback layouts only.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Fallback layouts are always applied and override entries with the same identifier
        layoutString = firebaseRemoteConfig.getString("layout_android_fallback")
        // This parse sits outside the try, so an empty or malformed fallback string throws to the
        // caller. Example: primary A and B, fallback B gives A then B, with B holding the fallback
        // items.
        layoutList = gson.fromJson(layoutString, LayoutList::class.java)
        layoutList.layouts.forEach { layoutDescriptionItem ->
            layouts[layoutDescriptionItem.identifier] = layoutDescriptionItem.items
        }
        return layouts
    }

}
