/*
 * Fans the app's tracking calls out to up to three backends: an EventTracker that takes hit maps
 * keyed like &t and &ec, the Firebase tracker, and Adjust. Generic events go to the EventTracker
 * only, while cart, checkout and purchase steps go to Firebase as bundles built by toBundle and
 * the product bundle helpers. Collection follows consent flags kept in the Firebase tracker's
 * preferences: the constructor sets gaTracker from them, and applyConsent must be called to also
 * switch Firebase Analytics, Crashlytics and Adjust. Many methods are thin aliases that forward to
 * trackEvent or trackScreen.
 */
package com.zenlebex.tracking

import android.app.Application
import android.net.Uri
import android.os.Bundle
import app.analytics.params.ScopedParameters
import app.tracking2.CrashlyticsManager
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.Product
import com.zenlebex.tracking.AnalyticsTracker.Companion.toProductBundle
import com.zenlebex.tracking.AnalyticsTracker.Companion.toProductEntryBundle

/**
 * The tracking the app calls: every screen view, event and purchase goes from here to Google
 * Analytics ([gaTracker]), Firebase Analytics ([firebaseTracker]) and Adjust ([adjustTracker]).
 * Any of them may be null; calls then skip it.
 */
class AnalyticsTracker2(
    val application: Application,
    val gaTracker: EventTracker?,
    val firebaseTracker: AnalyticsTracker?,
    val remoteConfig: FirebaseRemoteConfig?,
    val installations: FirebaseInstallations?,
    val userService: Any?,
    val localRepository: Any?,
    val crashlyticsManager: CrashlyticsManager?,
) {

    /**
     * Built in the initializer from application, so this is never null here even though its type
     * allows it.
     */
    val adjustTracker: AdjustTracker? = AdjustTracker(application)

    /**
     * Aliases sharing the underlying fields: these four return gaTracker, analyticsTracker returns
     * firebaseTracker, and firstPurchaseTracker returns adjustTracker.
     */
    val googleAnalyticsTracker: EventTracker? get() = gaTracker
    val eventTracker: EventTracker? get() = gaTracker
    val promotionTracker: EventTracker? get() = gaTracker
    val screenTracker: EventTracker? get() = gaTracker
    val analyticsTracker: AnalyticsTracker? get() = firebaseTracker
    val firstPurchaseTracker: AdjustTracker? get() = adjustTracker

    init {
        // GA starts enabled only when the stored analytics consent is true; a missing
        // firebaseTracker, missing preferences or no stored value all compare as not true and
        // leave it disabled.
        gaTracker?.isEnabled = firebaseTracker?.preferences?.preferences?.getBoolean("legalPermissionGoogleAnalytics", false) == true
    }

    /**
     * Switches each service on or off as the user's stored consent says; without a stored answer
     * it stays off.
     */
    fun applyConsent() {
        // Without preferences the method returns before touching any service, leaving earlier
        // settings unchanged.
        val preferences = firebaseTracker?.preferences?.preferences ?: return
        val analytics = preferences.getBoolean("legalPermissionGoogleAnalytics", false)
        firebaseTracker?.firebaseAnalytics?.setAnalyticsCollectionEnabled(analytics)
        gaTracker?.isEnabled = analytics
        // Crashlytics and Adjust are switched through their global instances, each by its own
        // consent key; an absent key means off.
        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(preferences.getBoolean("legalPermissionGoogleCrashlytics", false))
        Adjust.setEnabled(preferences.getBoolean("legalPermissionAdjust", false))
    }

    fun trackScreenView(screenName: ScreenName) {
        // UNKNOWN screens are dropped; other values forward their analyticsName, which trackScreen
        // drops in turn if empty.
        if (screenName != ScreenName.UNKNOWN) trackScreen(screenName.analyticsName)
    }

    fun setCurrentScreen(screenName: ScreenName) = trackScreenView(screenName)

    fun trackScreen(screenName: String) {
        if (screenName.isEmpty()) return
        gaTracker?.send(mapOf("&t" to "screenview", "&cd" to screenName))
        firebaseTracker?.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
            BundleBuilder.create(FirebaseAnalytics.Param.SCREEN_NAME, screenName))
    }

    fun trackView(screenName: String) = trackScreen(screenName)

    fun trackEvent(category: String, action: String?, label: String? = null, value: Long? = null) {
        // A null action is still put in the map, while label and value are added only when
        // present: trackEvent("Cart", "open", value = 3) sends &t=event, &ec=Cart, &ea=open, &ev=3
        // and no &el.
        val hit = hashMapOf<String, String?>("&t" to "event", "&ec" to category, "&ea" to action)
        if (label != null) hit["&el"] = label
        if (value != null) hit["&ev"] = value.toString()
        gaTracker?.send(hit)
    }

    fun trackNavigation(category: String, action: String?, label: String?, value: Long? = null) =
        trackEvent(category, action, label, value)

    fun trackSimpleEvent(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackLoginEvent(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackLoginPrompt(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackSystemEvent(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackVoucherInfo(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackInteraction(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackUserInteraction(category: String, action: String?, name: String?) = trackEvent(category, action, name)

    fun trackSwipe(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    fun trackClick(category: String, action: String?) = trackEvent(category, action)

    fun trackInvite(category: String, action: String?) = trackEvent(category, action)

    fun trackEventWithDefaults(category: String, action: String?) = trackEvent(category, action)

    /**
     * Arguments shift by one: screenName becomes the category, category the action, and action the
     * label.
     */
    fun trackAction(screenName: String, category: String?, action: String? = null) =
        trackEvent(screenName, category, action)

    /**
     * The category is fixed and value is required, so each favourite hit carries &ev.
     */
    fun trackFavorite(action: String, label: String?, value: Long) = trackEvent("Favoriten", action, label, value)

    fun trackBanner(category: String, action: String?, label: String?) = trackEvent(category, action, label)

    /**
     * A tap on the banner at [position] that leads to [productSetId].
     */
    fun trackBanner(position: Int, productSetId: String?, trackingName: String?, fullUrl: String?) {
        // Null ids, names and URLs become empty strings and the position goes out as text, so 2 is
        // sent as "2"; both trackers get the same five values.
        gaTracker?.logSelectPromotion("Werbemittel", productSetId.orEmpty(), trackingName.orEmpty(),
            fullUrl.orEmpty(), position.toString())
        firebaseTracker?.logSelectPromotion("Werbemittel", productSetId.orEmpty(), trackingName.orEmpty(),
            fullUrl.orEmpty(), position.toString())
    }

    fun trackPromotionSelection(screenName: String, label: String?, title: String?) =
        trackEvent(screenName, label, title)

    fun trackShippingPromotion() {
        // One promotion with fixed id, name and position keys, sent to gaTracker alone.
        val promotion = ScopedParameters()
        promotion.put("id", "Versandkostenfrei")
        promotion.put("nm", "Versandkostenfrei-Promo")
        promotion.put("ps", "Warenkorb")
        gaTracker?.trackEvent("Warenkorb", setOf(promotion))
    }

    fun trackCategory(name: String?) {
        firebaseTracker?.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST,
            BundleBuilder.create(FirebaseAnalytics.Param.ITEM_LIST_NAME, name))
    }

    fun trackProductClick(product: Product, position: Int, list: String?) {
        val hit = hashMapOf<String, String?>("&t" to "event", "&ec" to "Ecommerce", "&ea" to "Produktklick",
            "&pa" to "click", "&pal" to list)
        hit["&pr1id"] = product.analytics.itemId
        hit["&pr1nm"] = product.name
        // The caller's position is sent plus one, so index 0 goes out as "1".
        hit["&pr1ps"] = (position + 1).toString()
        gaTracker?.send(hit)
        // Firebase gets the same click as SELECT_ITEM with a one-item ITEMS list from
        // toProductBundle.
        firebaseTracker?.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, list)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(product.toProductBundle()))
        })
    }

    fun trackAddToCart(product: Product, size: String?, price: Double, quantity: Int, list: String?) {
        val hit = hashMapOf<String, String?>("&t" to "event", "&ec" to "Ecommerce", "&ea" to "In den Warenkorb",
            "&el" to list, "&pa" to "add")
        hit["&pr1id"] = product.analytics.itemId
        hit["&pr1nm"] = product.name
        hit["&pr1va"] = size
        // GA gets unit price and quantity separately, whereas Firebase VALUE below is their
        // product: price 10.5 with quantity 3 gives VALUE 31.5.
        hit["&pr1pr"] = price.toString()
        hit["&pr1qt"] = quantity.toString()
        gaTracker?.send(hit)
        // The Firebase tracker's logEvent takes the bundle first and the event name second.
        firebaseTracker?.logEvent(Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, price * quantity)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(product.toProductBundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, size)
                putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            }))
        }, FirebaseAnalytics.Event.ADD_TO_CART)
    }

    fun trackQuantityChange(entry: BasketEntry, quantity: Int, increased: Boolean) {
        // Firebase only; the item carries the quantity passed in, and increased picks ADD_TO_CART
        // or REMOVE_FROM_CART.
        firebaseTracker?.logEvent(Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(entry.toProductEntryBundle().apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            }))
        }, if (increased) FirebaseAnalytics.Event.ADD_TO_CART else FirebaseAnalytics.Event.REMOVE_FROM_CART)
    }

    fun trackBasket(purchaseInfo: PurchaseInfo) {
        firebaseTracker?.logEvent(purchaseInfo.toBundle(), FirebaseAnalytics.Event.VIEW_CART)
    }

    fun trackCart(basketInfo: BasketInfo) = trackBasket(PurchaseInfo(basketInfo, null))

    fun trackCheckoutAddresses(purchaseInfo: PurchaseInfo, billingAddressType: String?, shippingAddressType: String?) {
        firebaseTracker?.logEvent(purchaseInfo.toBundle().apply {
            // The shipping address type is reported as SHIPPING_TIER; the billing type goes under
            // a custom key.
            putString(FirebaseAnalytics.Param.SHIPPING_TIER, shippingAddressType)
            putString("billing_address_type", billingAddressType)
        }, FirebaseAnalytics.Event.ADD_SHIPPING_INFO)
    }

    fun trackPurchase(purchaseInfo: PurchaseInfo, paymentMethod: String?, voucherId: String?) {
        firebaseTracker?.logEvent(purchaseInfo.toBundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchaseInfo.orderId)
            putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentMethod)
            putString(FirebaseAnalytics.Param.COUPON, voucherId)
        }, FirebaseAnalytics.Event.PURCHASE)
        // Revenue is totalCosts as text and the voucher id is sent under &tcc.
        gaTracker?.send(hashMapOf("&t" to "event", "&ec" to "Ecommerce", "&ea" to "Kauf", "&pa" to "purchase",
            "&ti" to purchaseInfo.orderId, "&tr" to purchaseInfo.totalCosts.toString(), "&tcc" to voucherId))
    }

    fun trackRegistration() {
        firebaseTracker?.logEvent(Bundle(), FirebaseAnalytics.Event.SIGN_UP)
    }

    /**
     * A completed login; with [registration] it is the login that follows a new registration.
     */
    fun trackLogin(login: Any?, registration: Boolean) {
        // A login that follows registration is logged as SIGN_UP, the event trackRegistration also
        // sends, and the logged-in flag is set first.
        firebaseTracker?.setLoggedIn(true)
        firebaseTracker?.logEvent(Bundle(), if (registration) FirebaseAnalytics.Event.SIGN_UP else FirebaseAnalytics.Event.LOGIN)
    }

    fun trackDeepLink(url: String?) {
        // A null or empty URL sends nothing; the Uri overload passes null through to this check.
        if (url.isNullOrEmpty()) return
        gaTracker?.send(mapOf("&t" to "event", "&ec" to "Deeplink", "&ea" to "Geöffnet", "&dl" to url))
    }

    fun trackDeepLink(uri: Uri?) = trackDeepLink(uri?.toString())

    fun trackFirebaseEvent(eventName: String) {
        firebaseTracker?.firebaseAnalytics?.logEvent(eventName, Bundle())
    }

    fun triggerInAppMessage(eventName: String) {
        // Uses the global in-app messaging instance, so none of the constructor's trackers or
        // consent flags affect it.
        FirebaseInAppMessaging.getInstance().triggerEvent(eventName)
    }

    /** Custom dimension [index] goes with every later GA hit. */
    fun setCustomDimension(index: Int, value: String?) {
        // Set on each tracker gaTracker holds, under &cd plus the index: index 4 sets &cd4.
        gaTracker?.trackers?.forEach { it["&cd$index"] = value }
    }

    fun trackCustomDimension(index: Int, value: String?) = setCustomDimension(index, value)

    private fun PurchaseInfo.toBundle(): Bundle = Bundle().apply {
        // Shared by the cart, checkout and purchase events: the currency code, totalCosts as a
        // double, and one item bundle per product entry.
        putString(FirebaseAnalytics.Param.CURRENCY, currency.currencyCode)
        putDouble(FirebaseAnalytics.Param.VALUE, totalCosts.toDouble())
        putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(products.map { it.toProductEntryBundle() }))
    }
}
