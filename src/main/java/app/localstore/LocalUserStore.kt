package app.localstore

import android.content.SharedPreferences
import app.basket2.LocalBasketEntry
import app.scroll.putBoolean
import app.scroll.putString
import com.zenlebex.repository.local.AppDatabase
import com.zenlebex.service.model.UserDetails
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single

class LocalUserStore(
    @JvmField val preferences: SharedPreferences,
    @JvmField val database: AppDatabase,
    @JvmField val gson: Gson,
) {
    val subscriberKey: String
        get() = preferences.getString("subscriberKey", "") ?: ""

    fun setShippingPromotionSessionIsActive(isActive: Boolean) {
        preferences.putBoolean("isShippingPromotionSessionActive", isActive)
    }

    val searchHistory: ArrayList<String>
        get() {
            val historyString = preferences.getString("local_search_history", "") ?: ""
            return if (historyString.isEmpty()) {
                ArrayList()
            } else {
                historyString.split("\$\$")
                    .toCollection(ArrayList())
            }
        }

// ***********
// basket local storage
// ***********
    fun addLocalBasketEntry(localBasketEntry: LocalBasketEntry): Single<Long> =
        database.storageDao().insert(localBasketEntry)

    fun deleteLocalBasketEntry(localBasketEntryId: String) {
        database.storageDao().deleteById(localBasketEntryId)
    }

    fun setLoginLocation(loginLocation: String) {
        preferences.putString("loginLocation", loginLocation)
    }

    fun saveUserDetails(userDetails: UserDetails) {
        preferences.putString("subscriberKey", userDetails.subscriberKey)

        preferences.putString("customerState", userDetails.segments.customerState)

        preferences.putString("membershipType", userDetails.segments.membershipType)
    }

    fun saveSearchHistory(history: List<String>) {
        val historyInOneString = history.joinToString("\$\$")
        preferences.putString("local_search_history", historyInOneString)
    }
}
