/*
 * Builds Firebase Analytics parameter Bundles and sends events for products, checkout, promotions
 * and screen views. The companion's extension functions turn a Product or ProductEntry into an
 * item Bundle, and static wrappers expose them to Java callers. logEvent and logCheckoutStep go
 * through logEventWithBuyerData, which first adds buyer fields read from the LocalUserStore
 * preferences. The stored values at the moment of logging therefore decide which extra keys
 * appear. trackScreenView, logEventWithParameters and logSelectPromotion log straight to
 * FirebaseAnalytics without those buyer fields.
 */
package com.zenlebex.tracking

import android.os.Bundle
import app.localstore.LocalUserStore
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductEntry
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val preferences: LocalUserStore
) {

    companion object {

        /**
         * Maps a Product to an item Bundle. The category is the analytics path joined with
         * slashes, so a path of women and shoes becomes "women/shoes". The price is converted to a
         * Double, and the list position is sent as INDEX.
         */
        fun Product.toProductBundle(): Bundle {
            return Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, this@toProductBundle.analytics.itemId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, this@toProductBundle.name)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, this@toProductBundle.brand)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, this@toProductBundle.analytics.path.joinToString("/"))
                putDouble(FirebaseAnalytics.Param.PRICE, this@toProductBundle.shopPrice.toDouble())
                putInt(FirebaseAnalytics.Param.INDEX, this@toProductBundle.position)
            }
        }

        /**
         * Sends the same fields as toProductBundle, but with the entry's quantity instead of a
         * position. The JvmName gives this extension a distinct JVM name so it does not clash with
         * the static toProductEntryBundle below, which compiles to the same name and parameter
         * type.
         */
        @JvmName("productEntryBundle")
        fun ProductEntry.toProductEntryBundle(): Bundle {
            return Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, this@toProductEntryBundle.analytics.itemId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, this@toProductEntryBundle.name)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, this@toProductEntryBundle.brand)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, this@toProductEntryBundle.analytics.path.joinToString("/"))
                putDouble(FirebaseAnalytics.Param.PRICE, this@toProductEntryBundle.shopPrice.toDouble())
                putInt(FirebaseAnalytics.Param.QUANTITY, this@toProductEntryBundle.quantity)
            }
        }

        /**
         * Static entry points so Java code can call the companion's extension mappings as plain
         * methods.
         */
        @JvmStatic
        fun toItemBundle(product: Product): Bundle = product.toProductBundle()

        @JvmStatic
        fun toProductEntryBundle(entry: ProductEntry): Bundle = entry.toProductEntryBundle()
    }

    /**
     * Delegates to logEventWithBuyerData, so the caller's Bundle is changed in place with the
     * buyer keys before it is sent.
     */
    fun logEvent(bundle: Bundle, eventName: String) = logEventWithBuyerData(bundle, eventName)

    fun setLoggedIn(loggedIn: Boolean) = setSignedInUserProperty(loggedIn)

    /**
     * Only UNKNOWN is filtered here; any other entry is logged under its analyticsName, even when
     * that name is empty.
     */
    fun trackScreenView(screenName: ScreenName) {
        if (screenName != ScreenName.UNKNOWN) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                BundleBuilder.create(FirebaseAnalytics.Param.SCREEN_NAME, screenName.analyticsName))
        }
    }

    /**
     * Mutates the passed Bundle. Each buyer key is added only when its stored preference is
     * present and differs from its default. An empty customerState or membershipType adds nothing,
     * and a missing bestFriendsLevel falls back to "LEVEL_" and is left out. A null from getString
     * is treated like the default, and keys already in the Bundle under the same names are
     * overwritten.
     */
    fun logEventWithBuyerData(bundle: Bundle, eventName: String) {
        val customerState = preferences.preferences
            .getString("customerState", "") ?: ""
        if (customerState.isNotEmpty()) {
            bundle.putString("buyer_status", customerState)
        }
        val membershipType = preferences.preferences
            .getString("membershipType", "") ?: ""
        if (membershipType.isNotEmpty()) {
            bundle.putString("buyer_activity_cluster", membershipType)
        }
        val bestFriendsLevel = preferences.preferences
            .getString("bestFriendsLevel", "LEVEL_") ?: "LEVEL_"
        if (bestFriendsLevel != "LEVEL_") {
            bundle.putString("best_friend_loyalty_level", bestFriendsLevel)
        }

        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun setSignedInUserProperty(signedIn: Boolean) {
        // User properties take strings, so the flag is sent as the text "true" or "false".
        firebaseAnalytics.setUserProperty("IS_USER_SIGNED_IN", if (signedIn) "true" else "false")

    }

    fun logCheckoutStep(purchaseInfo: PurchaseInfo, step: Int) {
        // Only step 2 logs anything, as BEGIN_CHECKOUT with one entry Bundle per product, the
        // currency code, the total value and a label such as "Step 2". Any other step number is
        // ignored.
        if (step == 2) {
            val action = "Step $step"
            val cartItems = purchaseInfo.products
                .map { product -> product.toProductEntryBundle() }
            // putParcelableArrayList needs an ArrayList, so the mapped List is copied into one.
            val cartParams = arrayListOf(*cartItems.toTypedArray())
            val bundle = Bundle().apply {
                putParcelableArrayList("items", cartParams)
                putString(FirebaseAnalytics.Param.CURRENCY, purchaseInfo.currency.currencyCode)
                putDouble(FirebaseAnalytics.Param.VALUE, purchaseInfo.totalCosts.toDouble())
                putString("label", action)
            }
            logEventWithBuyerData(bundle, FirebaseAnalytics.Event.BEGIN_CHECKOUT)
        }
    }

    fun logEventWithParameters(
        eventName: String,
        parameters: List<String>
    ) {
        // Parameters are numbered from one by list position, so ["a", "b"] becomes parameter_1 =
        // "a" and parameter_2 = "b". An empty list logs the event with no parameters, and no buyer
        // data is added.
        val bundle = Bundle()
        parameters.forEachIndexed { index, parameter ->
            val ordinal = (index + 1).toString()
            bundle.putString("parameter_$ordinal", parameter)
        }

        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logSelectPromotion(
        label: String?,
        id: String,
        promotionName: String,
        creativeName: String,
        position: String
    ) {
        // The position string is sent as LOCATION_ID, and a null label is stored as a null value
        // under "label".
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.PROMOTION_ID, id)
            putString(FirebaseAnalytics.Param.LOCATION_ID, position)
            putString(FirebaseAnalytics.Param.PROMOTION_NAME, promotionName)
            putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName)
            putString("label", label)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, bundle)
    }

}
