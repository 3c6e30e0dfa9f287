package com.zenlebex.tracking

import android.content.Context
import android.content.SharedPreferences
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Sends events to Adjust. [preferences] remember what was already reported (for example the last
 * user id).
 */
class AdjustTracker(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("adjust_tracker", Context.MODE_PRIVATE)

    fun trackEvent(event: AdjustEvent) {
        Adjust.trackEvent(event)
    }

    fun track(event: AdjustEvent) = trackEvent(event)

    /**
     * A purchase with its revenue and order id; [firstPurchase] marks the customer's first one.
     */
    fun trackPurchase(purchaseInfo: PurchaseInfo, firstPurchase: Boolean) {
        val event = AdjustEvent(if (firstPurchase) "ADJUST_FIRST_PURCHASE_TOKEN" else "ADJUST_PURCHASE_TOKEN")
        event.setRevenue(purchaseInfo.totalCosts.toDouble(), purchaseInfo.currency.currencyCode)
        purchaseInfo.orderId?.let { event.setOrderId(it) }
        trackEvent(event)
    }

    fun trackFirstPurchase(purchaseInfo: PurchaseInfo, firstPurchase: Boolean) =
        trackPurchase(purchaseInfo, firstPurchase)

    companion object {
        /** An event with one callback parameter. */
        @JvmStatic
        fun createEvent(token: String, key: String, value: String?): AdjustEvent =
            AdjustEvent(token).apply { addCallbackParameter(key, value) }
    }
}
