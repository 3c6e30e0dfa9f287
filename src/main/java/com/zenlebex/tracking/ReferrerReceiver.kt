/*
 * Passes each received broadcast to a campaign referrer receiver and to the Adjust referrer
 * receiver, using a new instance of each per call. It then tracks a Login_Registrierung event
 * labelled App-Installation.
 */
package com.zenlebex.tracking

import analytics.CampaignReferrerReceiver
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver
import com.zenlebex.core.B4FApp

class ReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CampaignReferrerReceiver().onReceive(context, intent)
        AdjustReferrerReceiver().onReceive(context, intent)
        B4FApp.getTracker().trackEvent("Login_Registrierung", "App-Installation")
    }
}
