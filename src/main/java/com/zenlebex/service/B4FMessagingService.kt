/*
 * Turns an incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity, optionally with a deeplink and a downloaded image. onMessageReceived reads the
 * title, text, deeplink and media URL from the notification payload or the data map, and wraps the
 * launch intent in a pending intent. It then fetches the image on the calling thread, picks a
 * big-picture or big-text style, and posts to channel "1_new_campaigns" under an ID derived from a
 * CRC32 of the message ID. onNewToken only delegates to the superclass.
 */
package com.zenlebex.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.scroll.isApiLevelAtLeast
import com.zenlebex.R
import com.zenlebex.ui.components.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.CRC32

class B4FMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // A missing message ID falls back to an empty string
        val messageId = message.messageId ?: ""
        val notification = message.notification
        val data = message.data

        // The notification payload wins over the data map, and the title may stay null.
        val title = notification?.title ?: data["title"]
        val body = notification?.body
        val alert = data["alert"]
        val deeplink: String? = data["deeplink"]
        val mediaUrl = notification?.imageUrl?.toString() ?: data["_mediaUrl"]
        // The data "alert" is preferred over the notification body, and with neither the
        // notification shows an empty text.
        val notificationText = alert ?: body ?: ""

        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP reuses an existing MainActivity by finishing any activities above it
            // instead of stacking a new one.
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // An empty deeplink is ignored, so the intent opens MainActivity without data.
        deeplink?.takeIf(String::isNotEmpty)
                ?.also { uri -> intent.data = Uri.parse(uri) }

        val pendingIntent = PendingIntent.getActivity(
                /* context = */ this,
                /* requestCode = */ 0,
                /* intent = */ intent,
                /* flags = */ PendingIntent.FLAG_IMMUTABLE
        )

        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Download the optional image; any failure leaves it null
        val img = mediaUrl?.let {
            // Declared outside the try so that finally can disconnect even when connecting or
            // decoding throws.
            var connection: HttpURLConnection? = null
            try {
                val url = URL(mediaUrl)
                connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.readTimeout = 30_000
                connection.connectTimeout = 30_000
                connection.connect()
                // decodeStream returns null for data it cannot decode, which also selects the text
                // style below.
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                // Any exception, such as a malformed URL, a timeout or an HTTP error status,
                // leaves the notification without an image.
                null
            } finally {
                connection?.disconnect()
            }
        }

        // With an image, the message text moves into the summary line; otherwise the expanded view
        // shows the title and the full text.
        val style = if (img != null) NotificationCompat.BigPictureStyle()
            .bigPicture(img)
            .setSummaryText(notificationText)
        else NotificationCompat.BigTextStyle()
            .bigText(notificationText)
            .setBigContentTitle(title)

        val notificationBuilder = NotificationCompat.Builder(this, "1_new_campaigns")
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSound(uri)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setStyle(style)
                .apply {
                    if (isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                    }
                }

        val notification2 = notificationBuilder.build()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The same message ID always gives the same checksum, so a repeated message replaces its
        // earlier notification, and all messages without an ID share one notification slot.
        val hash = CRC32().apply { update(messageId.toByteArray()) }.value
        // CRC32 yields an unsigned 32-bit value in a Long, and toInt keeps its low 32 bits, so
        // checksums above Int.MAX_VALUE become negative IDs.
        notificationManager.notify(hash.toInt(), notification2)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
