/*
 * Receives the basket alarm broadcast and starts BasketNotificationService under a wake lock,
 * which that service must release when it finishes.
 */
package com.zenlebex.basket

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver

class BasketAlarmReceiver : WakefulBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // fillIn with flags 0 copies the alarm's action, data and extras but keeps the explicit
        // service component set here.
        Intent(context, BasketNotificationService::class.java).also { basketIntent ->
            basketIntent.fillIn(intent, 0)
            // starts the service while holding a wake lock
            WakefulBroadcastReceiver.startWakefulService(context, basketIntent)
        }
    }
}
