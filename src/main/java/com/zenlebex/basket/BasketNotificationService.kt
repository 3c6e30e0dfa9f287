/*
 * Turns each alarm intent handed over by BasketAlarmReceiver into a basket-expiry reminder
 * notification that opens MainActivity when tapped. Afterwards it releases the wake lock that the
 * receiver took. The notification id comes from the intent's data path. Reminders for different
 * paths therefore stay separate, while a second reminder for the same path replaces the first.
 */
package com.zenlebex.basket

import android.app.IntentService
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenlebex.R
import com.zenlebex.ui.components.main.MainActivity
import androidx.legacy.content.WakefulBroadcastReceiver

class BasketNotificationService : IntentService("BasketNotificationService") {

    override fun onHandleIntent(intent: Intent?) {
        // With a null intent nothing is posted and completeWakefulIntent is not called.
        if(intent != null) {
            val nextIntent = Intent(applicationContext, MainActivity::class.java)

            // Copies the alarm's data and extras onto the activity intent, so MainActivity
            // receives them when the notification is tapped.
            nextIntent.fillIn(intent, 0)
            // Newer Android versions require an explicit mutability flag on a PendingIntent, and
            // FLAG_IMMUTABLE stops the receiving side from changing the intent.
            val resultPendingIntent = PendingIntent.getActivity(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE)


            val title: String = getString(R.string.basket_expiring_reminder_title)
            val text: String = getString(R.string.basket_expiring_reminder)

            // Posted on the reminders channel B4FApp creates; Android 8+ shows no notification without one.
            val builder = NotificationCompat.Builder(this, "2_campaign_reminder").apply {
                setSmallIcon(R.drawable.ic_notify)
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setContentTitle(title)
                setTicker(text)
                setContentText(text)
                setStyle(NotificationCompat.BigTextStyle()
                    .bigText(text)
                    .setBigContentTitle(title))
                setAutoCancel(true)
                setGroupSummary(true)
                setGroup("group_key_basket")
                setContentIntent(resultPendingIntent)
            }

            with(NotificationManagerCompat.from(this)) {
                // Example: data with path "/basket/1" gives the id "/basket/1".hashCode(). Intents
                // with no data or no path all share id 0, so each one replaces the last.
                notify(intent.data?.path?.hashCode() ?: 0, builder.build())
            }

            // releases the wake lock taken by the receiver
            WakefulBroadcastReceiver.completeWakefulIntent(intent)
        }
    }
}
