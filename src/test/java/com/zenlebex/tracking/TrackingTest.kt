/*
 * Checks that analytics, crash reporting and attribution follow the consent. Tracking hits are
 * read from the EventTracker log tag, one message per hit. The tests cover that nothing is sent
 * before consent, that hits stop once Analyse is switched off, and that the install referrer
 * broadcast produces its own hits.
 */
package com.zenlebex.tracking

import android.content.Intent
import android.view.View
import com.adjust.sdk.Adjust
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class TrackingTest {
    /**
     * Each hit is one log message holding &key=value pairs such as ec, ea and el.
     */
    private fun hits() = ShadowLog.getLogsForTag("EventTracker").map { it.msg }

    @Test
    fun crashReportsAndAnalyticsWaitForTheConsent() {
        AppHarness.launch()
        // Launched without accepting the consent and left idle for a second, so anything that
        // ignores the consent would have time to show up.
        AppHarness.idleUntil(1_000)
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertEquals(emptyList<String>(), hits())
        // launchAccepted launches a second MainActivity and accepts its consent sheet; the checks
        // below expect collection and tracking on only from then.
        AppHarness.launchAccepted()
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(Adjust.isEnabled())
        assertTrue(hits().any { "&ea=Zustimmen und fortfahren" in it })
    }

    @Test
    fun analyticsHitsStopWhenAnalyseIsSwitchedOff() {
        val main = AppHarness.launchAccepted()
        // The bottom navigation may appear after launch, so the test waits for it before selecting
        // tabs.
        AppHarness.idleUntil { main.findViewById<View>(R.id.bottomNavigation) != null }
        fun tab(id: Int) {
            // Setting selectedItemId acts like a tab tap and fires the navigation's selection
            // listener.
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
            AppHarness.idleUntil(500)
        }
        tab(R.id.nav_outlet)
        assertTrue(hits().any { "&ec=Navigation" in it && "&ea=Outlet" in it })

        // The settings screen, as the settings start it, stores the choice when it is left.
        val settings = Robolectric.buildActivity(LegalPermissionsActivity::class.java).setup()
        // row lays out the list at a fixed size first, so the Analyse row exists as a child that
        // can be clicked.
        AppHarness.row(settings.get().findViewById(R.id.permissionsRecyclerView), "Analyse")
            .findViewById<View>(R.id.permissionSwitch).performClick()
        // Pausing and stopping the screen stores the choice, so it must come before the log is
        // cleared and the next tab is selected.
        settings.pause().stop()
        ShadowLog.clear()
        tab(R.id.nav_categories)
        assertEquals(emptyList<String>(), hits())
    }

    @Test
    fun theInstallReferrerBroadcastIsTracked() {
        AppHarness.launchAccepted()
        // setPackage addresses the broadcast to the app itself, so it is sent as an explicit
        // broadcast.
        B4FApp.instance.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage("com.zenlebex")
            .putExtra("referrer", "utm_source=zeitung"))
        AppHarness.idleUntil { hits().any { "&ea=App-Installation" in it } }
        // The raw referrer string becomes the Referrer hit's label, and the install is tracked
        // separately under the login and registration category.
        assertTrue(hits().any { "&ea=Referrer" in it && "&el=utm_source=zeitung" in it })
        assertTrue(hits().any { "&ec=Login_Registrierung" in it && "&ea=App-Installation" in it })
    }
}
