package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenlebex.core.B4FApp

/**
 * Reports the install referrer the store hands over to the Google Analytics side of the tracking.
 */
class CampaignReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer") ?: return
        B4FApp.getTracker().gaTracker?.send(
            mapOf("&t" to "event", "&ec" to "Installation", "&ea" to "Referrer", "&el" to referrer)
        )
    }
}
