package com.zenlebex.tracking

import android.app.Application
import android.util.Log
import app.analytics.params.ParameterMap
import app.analytics.params.ScopedParameters
import com.zenlebex.service.model.ProductEntry

/**
 * The Google Analytics (v4) side of the tracking. A hit is a map of GA parameters ("&t", "&ec",
 * "&pa", ...). GA v4 no longer takes hits, so each hit goes to the log together with the
 * parameters of the tracker.
 */
class EventTracker(val application: Application) {

    /** Parameters of the app's GA property (user id, screen, ...); every hit carries them. */
    val trackers: ArrayList<MutableMap<String, String?>> = arrayListOf(HashMap())

    /** Off until the user's stored consent to Google Analytics switches it on (AnalyticsTracker2.applyConsent). */
    var isEnabled = false

    fun send(hit: Map<String, String?>) {
        if (!isEnabled) return
        for (tracker in trackers) {
            Log.d(TAG, (tracker + hit).toString())
        }
    }

    /** A view of [screenName]; [dimensions] are custom dimensions 1, 2, ... of this hit. */
    fun trackScreen(screenName: String, dimensions: List<String>) {
        val hit = hashMapOf<String, String?>("&t" to "screenview", "&cd" to screenName)
        dimensions.forEachIndexed { index, value -> hit["&cd${index + 1}"] = value }
        send(hit)
    }

    /** The products of [purchaseInfo] as checkout step [step]. */
    fun sendCheckoutStep(purchaseInfo: PurchaseInfo, step: Int) {
        val hit = hashMapOf<String, String?>("&t" to "event", "&ec" to "Ecommerce", "&ea" to "Checkout",
            "&pa" to "checkout", "&cos" to step.toString())
        purchaseInfo.products.forEachIndexed { index, product ->
            hit.putAll(createProduct(product, product.quantity).withPrefix("&pr${index + 1}"))
        }
        send(hit)
    }

    fun logCheckoutStep(purchaseInfo: PurchaseInfo, step: Int) = sendCheckoutStep(purchaseInfo, step)

    fun trackCheckoutStep(purchaseInfo: PurchaseInfo, step: Int) = sendCheckoutStep(purchaseInfo, step)

    /** A click on [promotion] (id, nm, cr, ps) under the event category [category]. */
    fun trackPromotion(category: String, promotion: ScopedParameters) {
        val hit = hashMapOf<String, String?>("&t" to "event", "&ec" to category, "&ea" to "click",
            "&promoa" to "click")
        hit.putAll(promotion.withPrefix("&promo1"))
        send(hit)
    }

    fun track(category: String, promotion: ScopedParameters) = trackPromotion(category, promotion)

    /** Views of [promotions] on the screen [screenName]. */
    fun trackEvent(screenName: String, promotions: Set<ScopedParameters>) {
        val hit = hashMapOf<String, String?>("&t" to "screenview", "&cd" to screenName)
        promotions.forEachIndexed { index, promotion -> hit.putAll(promotion.withPrefix("&promo${index + 1}")) }
        send(hit)
    }

    fun logSelectPromotion(label: String?, id: String, promotionName: String, creativeName: String, position: String) {
        val promotion = ScopedParameters()
        promotion.put("id", id)
        promotion.put("nm", promotionName)
        promotion.put("cr", creativeName)
        promotion.put("ps", position)
        trackPromotion(label ?: "", promotion)
    }

    companion object {
        private const val TAG = "EventTracker"

        /** The GA product of [entry] with [quantity] pieces. */
        @JvmStatic
        fun createProduct(entry: ProductEntry, quantity: Int): ParameterMap = ParameterMap().apply {
            put("id", entry.analytics.itemId)
            put("nm", entry.name)
            put("br", entry.brand)
            put("ca", entry.analytics.path.joinToString("/"))
            put("pr", entry.shopPrice.toString())
            put("qt", quantity.toString())
        }
    }
}
