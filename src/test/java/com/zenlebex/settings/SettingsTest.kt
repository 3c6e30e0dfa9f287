/*
 * Exercises the settings screens opened from the More tab with the MoreSteps helpers. It covers
 * the newsletter sheet's switches, whose change is checked at the stub server through the app's
 * own user service, and the error shown when logged out. It also covers the basket reminder switch
 * stored in preferences and the help page the notifications screen opens.
 */
package com.zenlebex.settings

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.components.more.MoreSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Settings: newsletter subscriptions and notification settings. */
@RunWith(AppTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each use reads the service container of the application current at that moment.
     */
    private val component get() = B4FApp.instance.serviceContainer

    /** The newsletter sheet the settings row opens; its option switches in list order. */
    private fun newsletterSwitches(): List<CompoundButton> {
        val settings = MoreSteps.open<FragmentActivity>(MoreSteps.moreTab(), R.id.settings)
        MoreSteps.tap(settings.window.decorView, R.id.settingsNewsletter, 2000)
        val sheet = settings.supportFragmentManager.findFragmentByTag("newsletter")!!.requireView()
        assertTrue(AppHarness.texts(sheet).containsAll(listOf("Täglicher Newsletter", "Wochenrückblick")))
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // mapNotNull skips rows that have no switch, so the list holds the switches in the order
        // of the laid-out rows.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<CompoundButton>(R.id.switchOption) }
    }

    @Test
    fun newsletterChoiceIsStoredAtTheShop() {
        MoreSteps.logIn()
        // Destructuring takes the first two switches, daily then weekly, in the order the sheet
        // lists them.
        val (daily, weekly) = newsletterSwitches()
        assertFalse(daily.isChecked)
        assertTrue(weekly.isChecked)

        // Clicking the unchecked daily switch subscribes to it; the idle gives the request time to
        // reach the stub server.
        daily.performClick()
        AppHarness.idleUntil(2000)

        // Reading back through the user service with blockingGet checks the state stored at the
        // server, not the switch's own state.
        val details = component.userService.get().getUserDetails().blockingGet().result.single()
        assertEquals(setOf("daily", "weekly"), details.newsletterSubscriptions.toSet())
    }

    @Test
    fun newsletterChoiceWhileLoggedOutIsRefused() {
        // Logged out, toggling the first switch leads to the generic error dialog.
        newsletterSwitches().first().performClick()
        AppHarness.idleUntil(1000)
        assertTrue(MoreSteps.dialogTexts().contains("Da ist etwas schiefgelaufen"))
    }

    @Test
    fun basketReminderSwitchIsKeptAndHelpOpensItsPage() {
        val settings = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.settings)
        val notifications = MoreSteps.open<Activity>(settings, R.id.settingsNotifications)
        val reminder = notifications.findViewById<View>(R.id.notificationsBasket).findViewById<CompoundButton>(R.id.switchOption)
        assertTrue(reminder.isChecked)

        reminder.performClick()
        // The switch writes basket_expiry_notifications at once. Because the default here is true,
        // a missing key would also fail this check.
        assertFalse(component.createStorage().preferences.getBoolean("basket_expiry_notifications", true))

        val help = MoreSteps.open<WebActivity>(notifications, R.id.notificationsOptimize)
        assertEquals("https://www.shop.example/seiten/benachrichtigungen", MoreSteps.webView(help).lastLoadedUrl)
    }
}
