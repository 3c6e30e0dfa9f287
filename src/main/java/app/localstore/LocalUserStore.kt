package app.localstore

import android.content.SharedPreferences
import app.basket2.FavoriteProductEntry
import app.basket2.LocalBasketEntry
import app.scroll.putBoolean
import app.scroll.putString
import com.zenlebex.repository.local.AppDatabase
import com.zenlebex.service.model.UserDetails
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LocalUserStore(
    @JvmField val preferences: SharedPreferences,
    @JvmField val database: AppDatabase,
    @JvmField val gson: Gson,
) {
    @get:JvmName("subscriberKeyValue")
    val subscriberKey: String
        get() = preferences.getString("subscriberKey", "") ?: ""

    fun getSubscriberKey(): String = subscriberKey

    /** The id the local tables store the user's rows under: the subscriber key. */
    val userId: String
        get() = subscriberKey

    /** Forgets that the user acknowledged the product notifications of the order. */
    fun resetProductNotificationsAcknowledgedForOrder(userId: String, orderId: String): Completable =
        Completable.fromAction {
            preferences.edit().remove("productNotificationsAcknowledged_${userId}_$orderId").apply()
        }

    fun deleteFavorite(favorite: FavoriteProductEntry) {
        database.entryDao().submit(favorite)
    }

    fun setShippingPromotionSessionIsActive(isActive: Boolean) {
        preferences.putBoolean("isShippingPromotionSessionActive", isActive)
    }

    fun setShippingPromotionSessionActive(isActive: Boolean) = setShippingPromotionSessionIsActive(isActive)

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
        putString("loginLocation", preferences, loginLocation)
    }

    fun saveUserDetails(userDetails: UserDetails) {
        putString("subscriberKey", preferences, userDetails.subscriberKey)

        putString("customerState", preferences, userDetails.segments.customerState)

        putString("membershipType", preferences, userDetails.segments.membershipType)
    }

    fun saveSearchHistory(history: List<String>) {
        val historyInOneString = history.joinToString("\$\$")
        putString("local_search_history", preferences, historyInOneString)
    }
}

private fun putString(key: String, preferences: SharedPreferences, value: String) {
    preferences.putString(key, value)
}
