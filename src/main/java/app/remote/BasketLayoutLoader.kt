/*
 * Picks the item list of the "Basket/Confirmation" layout out of the remote-config layout JSON. It
 * returns an empty list when no layout matches, or when reading or parsing throws; such exceptions
 * are recorded to Crashlytics.
 */
package app.remote

import com.zenlebex.models.layouts.LayoutDescriptionItem
import com.zenlebex.models.layouts.LayoutList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class BasketLayoutLoader(private val remoteConfig: FirebaseRemoteConfig, private val gson: Gson) {

    fun getBasketLayout(): List<LayoutDescriptionItem> {
        try {
            val layoutString = remoteConfig.getString("v3120_layout_android")
            val layouts = gson.fromJson(layoutString, LayoutList::class.java).layouts
            // Only the first layout with that identifier counts; later ones with the same
            // identifier are never read.
            for (layout in layouts) {
                if (layout.identifier == "Basket/Confirmation"){
                    return layout.items
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return emptyList()
    }

}
