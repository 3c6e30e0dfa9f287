/*
 * Reads ad banners from a remote-config JSON string, which Gson parses as ApiResponse<AdBanner>.
 * The Unit parameter is unused, and a fresh list is built on every call.
 */
package app.remote

import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.ApiResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.util.Log
import androidx.lifecycle.ViewModel

class AdBannersLoader(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val gson: Gson) : ViewModel() {

    fun loadBanners(parameter: Unit): List<AdBanner> {
        val banners = arrayListOf<AdBanner>()
        // Any exception is logged, and the empty list is returned.
        try {
            val bannersString = firebaseRemoteConfig.getString("banners_response")
            // The anonymous TypeToken subclass keeps the full generic type at runtime; a plain
            // class literal would lose the AdBanner argument.
            val type = object : TypeToken<ApiResponse<AdBanner>>() {}.type
            // An empty config string makes fromJson return null, so reading result throws and ends
            // in the catch with no banners added.
            val result = gson.fromJson<ApiResponse<AdBanner>>(bannersString, type).result
            banners.addAll(result)
        } catch (e: Exception) {
            Log.e("AdBannersLoader", "Failed to load banners from remote config", e)
        }
        return banners
    }

}
