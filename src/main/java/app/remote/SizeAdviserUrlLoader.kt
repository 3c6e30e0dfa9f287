/*
 * Builds a size adviser URL by joining, through TemplateFormatter.concat, a base URL from remote
 * config with a path chosen from a JSON category map.
 */
package app.remote

import app.filter.TemplateFormatter
import com.zenlebex.ui.components.product.details.adviser.SizeAdviser
import com.zenlebex.ui.components.product.details.adviser.SizeAdviserCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import androidx.lifecycle.ViewModel

class SizeAdviserUrlLoader(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val gson: Gson) : ViewModel() {

    fun getSizeAdviserUrl(categoryPaths: List<String>): String {
        val baseUrl = firebaseRemoteConfig.getString("android_size_adviser_base_url")
        return TemplateFormatter.concat(baseUrl, try {

            // HTML-escaped ampersands in the config value are turned back into "&" before Gson
            // parses it.
            val adviserMapJson = firebaseRemoteConfig.getString("android_size_adviser_map").replace("&amp;", "&")
            val sizeAdviser = gson.fromJson(adviserMapJson, SizeAdviser::class.java)

            val categories = mutableListOf<SizeAdviserCategory>()
            for (category in sizeAdviser.categories) {
                // A category matches when every element of its path appears among the given
                // category paths, in any order.
                if (categoryPaths.containsAll(category.path)) {
                    categories.add(category)
                }
            }

            // Several matches are narrowed down by the most specific (last) category path
            when {
                // Example: for paths [a, b, c], categories [a] and [a, c] both match, and [a, c]
                // wins because it holds c, the last path. With several matches but none holding
                // it, the suffix is empty; with no match at all, it is "/".
                categories.isEmpty() -> "/"
                categories.size == 1 -> categories[0].urlPath
                else -> categories.firstOrNull { category ->
                    category.path.contains(categoryPaths.last())
                }?.urlPath ?: ""
            }
        } catch (e: Exception) {
            // Any failure while parsing is recorded, and an empty string is passed to concat as
            // the path.
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        })
    }
}
