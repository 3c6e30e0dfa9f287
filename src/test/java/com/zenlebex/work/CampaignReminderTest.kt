/*
 * Tests of the campaign reminder. Tapping the bell of the upcoming campaign enqueues WorkManager
 * work tagged "campaign-herbstjacken", and that work later posts a notification that opens the
 * campaign's product set. The @Before method installs a WorkManagerImpl whose clock follows
 * SystemClock.uptimeMillis, so idling the main looper forward in time lets the delayed work come
 * due. The tests read state through the shadowed NotificationManager and through the work infos
 * under that tag.
 */
package com.zenlebex.work

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.CheckBox
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.basket3.SessionSteps
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.campaigns.CampaignsTabTest
import com.zenlebex.ui.components.product.list.ProductSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class CampaignReminderTest {
    /**
     * A getter, so each use shadows the app's NotificationManager afresh.
     */
    private val notifications get() = shadowOf(B4FApp.instance.getSystemService(NotificationManager::class.java))

    private fun reminders() = WorkManager.getInstance(B4FApp.instance).getWorkInfosByTag("campaign-herbstjacken").get()

    /** The bell of the upcoming campaign on the campaigns tab's "Kommende" page. */
    private fun bell(): CheckBox {
        val upcoming = CampaignsTabTest.page(AppHarness.launch(), "Kommende")
        // The first adapter item of type 1 is taken as the campaign's row.
        return CampaignsTabTest.row(upcoming, upcoming.adapter.items.indexOfFirst { it.itemType == 1 }).findViewById(R.id.buttonNotify)
    }

    /**
     * As on a device: the app's process bears the package's name, so WorkManager runs the work itself, and its clock
     * goes on with the device's clock, which the test moves on (Robolectric leaves the wall clock alone).
     */
    @Before
    fun startWorkManager() {
        B4FApp.instance.applicationInfo.processName = B4FApp.instance.packageName
        // start is the wall time at uptime zero, so start plus the current uptime moves on by
        // exactly as much as the looper is idled; idling six hours moves this clock six hours.
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        val config = Configuration.Builder().setClock { start + SystemClock.uptimeMillis() }.build()
        // Sets this instance as WorkManager's delegate, so the app and reminders() both use this
        // configuration and clock.
        WorkManagerImpl.setDelegate(WorkManagerImpl(B4FApp.instance, config))
    }

    @Test
    fun theBellRemindsOfTheCampaignWhenItStartsAndTheReminderOpensIt() {
        AppHarness.launchAccepted()
        SessionSteps.loginByRegisteredLink()
        val bell = bell()
        bell.performClick()
        assertTrue(bell.isChecked)
        // Right after the tap, the tag holds exactly one work item, waiting to run.
        assertEquals(WorkInfo.State.ENQUEUED, reminders().single().state)

        // The campaign starts in three days; WorkManager runs the reminder then.
        AppHarness.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6)); notifications.allNotifications.isNotEmpty() }
        val reminder = notifications.allNotifications.single()
        assertEquals("2_campaign_reminder", reminder.channelId)
        assertEquals("Herbstjacken hat begonnen.", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Launches the app with the intent saved in the notification, then waits for the activity
        // it starts next.
        val main = AppHarness.launch(shadowOf(reminder.contentIntent).savedIntent)
        var started: Intent? = null
        AppHarness.idleUntil { AppHarness.nextStarted(main)?.also { started = it } != null }
        assertEquals(ProductSetActivity::class.java.name, started?.component?.className)
        // The product set reaches the started activity as a ProductsFilterCriteria, wrapped with
        // Parceler, under "products_filter_criteria".
        assertEquals("campaign-herbstjacken",
            Parcels.unwrap<ProductsFilterCriteria>(started!!.getParcelableExtra("products_filter_criteria")).productSetId)
    }

    @Test
    fun aSecondTapCancelsTheReminderAndWithNotificationsOffTheAppAsksToAllowThem() {
        AppHarness.launchAccepted()
        val bell = bell()
        bell.performClick()
        bell.performClick()
        assertFalse(bell.isChecked)
        // A second tap cancels the work, which stays listed under the tag in state CANCELLED
        // instead of disappearing.
        assertEquals(WorkInfo.State.CANCELLED, reminders().single().state)

        notifications.setNotificationsEnabled(false)
        // With notifications disabled, a tap on the bell shows a dialog and enqueues nothing: the
        // bell stays unchecked and the tag still holds only the one cancelled item.
        bell.performClick()
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Benachrichtigungen aus"))
        assertFalse(bell.isChecked)
        assertEquals(listOf(WorkInfo.State.CANCELLED), reminders().map { it.state })
    }
}
