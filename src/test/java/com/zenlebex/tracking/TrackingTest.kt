package com.zenlebex.tracking

import android.content.Intent
import com.adjust.sdk.Adjust
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.core.B4FApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class TrackingTest {
    private fun hits() = ShadowLog.getLogsForTag("EventTracker").map { it.msg }

    @Test
    fun crashReportsAndAnalyticsWaitForTheConsent() {
        AppHarness.launch()
        AppHarness.idleUntil(1_000)
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        AppHarness.launchAccepted()
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(Adjust.isEnabled())
    }

    @Test
    fun theInstallReferrerBroadcastIsTracked() {
        AppHarness.launchAccepted()
        B4FApp.instance.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage("com.zenlebex")
            .putExtra("referrer", "utm_source=zeitung"))
        AppHarness.idleUntil { hits().any { "&ea=App-Installation" in it } }
        assertTrue(hits().any { "&ea=Referrer" in it && "&el=utm_source=zeitung" in it })
        assertTrue(hits().any { "&ec=Login_Registrierung" in it && "&ea=App-Installation" in it })
    }
}
