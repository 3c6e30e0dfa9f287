/*
 * Background work that posts a campaign reminder notification. Its text includes the campaignName
 * input, and tapping it opens MainActivity with the "data" input as the intent's URI. Once notify
 * has been called, the worker returns success.
 */
package com.zenlebex.work

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlebex.R
import com.zenlebex.ui.components.main.MainActivity

class CampaignReminderWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

  override fun doWork(): ListenableWorker.Result {
    val context = applicationContext
    val campaignName = inputData.getString("campaignName")
    val notificationText = context.getString(R.string.campaign_reminder, campaignName)
    val resolver: String = inputData.getString("data") ?: ""
    val notifyIntent = Intent(context, MainActivity::class.java).apply { data = Uri.parse(resolver) }
    // Request code 0 is shared, but intents with different data URIs are not equal for
    // PendingIntent matching, so each reminder keeps its own target.
    val pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
    val title = context.getString(R.string.campaign_reminder_title)
    // On Android 8 and newer, the notification only shows if a channel with this id exists.
    val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "2_campaign_reminder").apply {
      setSmallIcon(R.drawable.ic_notify)
      setCategory(NotificationCompat.CATEGORY_ALARM)
      setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      setContentTitle(title)
      setTicker(notificationText)
      setContentText(notificationText)
      setStyle(NotificationCompat.BigTextStyle()
        .bigText(notificationText)
        .setBigContentTitle(title))
      setAutoCancel(true)
      setGroupSummary(true)
      setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
      setGroup("group_key_campaigns")
      setContentIntent(pendingIntent)
    }
    val notification = notificationBuilder.build()
    // The id is derived from the URI string, so a second reminder with the same data replaces the
    // first instead of adding another.
    NotificationManagerCompat.from(context).notify(resolver.hashCode(), notification)
    return ListenableWorker.Result.success()
  }
}
