/*
 * Tests the app's Firebase messaging service with data messages built the way Firebase delivers
 * them. Each message goes to a newly set-up service through handleIntent, and the notifications
 * posted to NotificationManager are read back. The first test follows one notification's content
 * intent through a new MainActivity launch to the screen its link opens. The second covers
 * messages without an id replacing each other and a notification with no link.
 */
package com.zenlebex.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.favorites.FavoritesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PushMessageTest {
    /** Delivers a data message to the app's messaging service as Firebase does. */
    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.setupService(B4FMessagingService::class.java).handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    private fun posted() = shadowOf(B4FApp.instance.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPushPostsItsNotificationWhichOpensItsLink() {
        AppHarness.launchAccepted()
        // The media URL points at the stub server's address, which the runner stored in
        // shop.server, so the picture is fetched from there.
        deliver("google.message_id" to "m-1", "title" to "Neue Aktionen", "alert" to "Sommerkleider ab heute",
            "deeplink" to "zenlebex:///favorites", "_mediaUrl" to System.getProperty("shop.server") + "img/push/1.png")

        val notification = posted().single()
        assertEquals("1_new_campaigns", notification.channelId)
        assertEquals("Neue Aktionen", notification.extras.getString(Notification.EXTRA_TITLE))
        // The picture came from the server; the alert is its summary.
        assertEquals("Sommerkleider ab heute", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
        // The saved intent of the content PendingIntent starts a new MainActivity, which then
        // starts the screen the deeplink names.
        val main = AppHarness.launch(shadowOf(notification.contentIntent).savedIntent)
        var started: Intent? = null
        // The started intent is captured inside the wait, because reading nextStartedActivity also
        // removes it from Robolectric's queue.
        AppHarness.idleUntil { AppHarness.nextStarted(main)?.also { started = it } != null }
        assertEquals(FavoritesActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun messagesWithoutIdReplaceEachOtherAndOneWithoutLinkOpensTheAppPlainly() {
        AppHarness.launchAccepted()
        // deliver sets up a new service for each message, so replacing an earlier notification
        // cannot rely on state in one service instance.
        deliver("title" to "Erst")
        deliver("title" to "Dann")
        deliver("google.message_id" to "m-2", "title" to "Andere")
        // Three messages yield two notifications: the two without google.message_id share one,
        // where Dann replaces Erst, and m-2 gets its own. Sorting makes the check independent of
        // posting order.
        assertEquals(listOf("Andere", "Dann"), posted().map { it.extras.getString(Notification.EXTRA_TITLE) }.sorted())
        // Neither remaining message has a deeplink, so whichever notification the manager lists
        // first opens the app with no data URI.
        assertNull(shadowOf(posted()[0].contentIntent).savedIntent.data)
    }
}
