/*
 * Checks the first steps of a launch: the home screen's tabs filled from the stub shop, and the
 * two exits of the consent dialog, accepting everything or adjusting settings per option. Consent
 * is read back from the preferences of the service container's storage, under keys formed from
 * legalPermission plus the service.
 */
package com.zenlebex.ui.components.main

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsActivity
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartShowsTheHomeTabsFilledFromTheShop() {
        val activity = AppHarness.launchAccepted()
        // Damen is one of the shop's campaign tabs, so its text marks that the configuration has
        // been loaded.
        AppHarness.idleUntil { "Damen" in AppHarness.texts(activity) }

        // single() fails if the activity holds none or more than one HomeFragment.
        val home = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val tabs = home.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        assertEquals(5, tabs.size())
        // The campaign tabs come from the stub server's shop configuration.
        assertTrue(AppHarness.texts(activity).containsAll(listOf("alle", "Kommende", "Damen", "Herren", "Wohnen")))
    }

    @Test
    fun acceptingTheFirstStartConsentStoresIt() {
        AppHarness.launch()
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val preferences = B4FApp.instance.serviceContainer.createStorage().preferences
        // The false default means a missing key also counts as not consented.
        assertFalse(preferences.getBoolean("legalPermissionGoogleCrashlytics", false))

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAcceptAndContinue).performClick()
        AppHarness.idleUntil(1000)

        assertTrue(preferences.getBoolean("legalPermissionGoogleCrashlytics", false))
        // Accepting closes the dialog as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun adjustingTheSettingsStoresASingleOptionAsSwitched() {
        val main = AppHarness.launch()
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAdjustSettings).performClick()
        // The settings screen is built from the intent that the dialog's button started.
        val settings = Robolectric.buildActivity(LegalPermissionsActivity::class.java, AppHarness.nextStarted(main)).setup().get()
        assertTrue(AppHarness.texts(settings).containsAll(listOf("Mit Auswahl fortfahren", "Alle aktivieren und fortfahren")))
        val list = settings.findViewById<RecyclerView>(R.id.permissionsRecyclerView)
        // Tapping the group row expands it; its options list is then looked up inside the same
        // row.
        AppHarness.row(list, "Analyse").performClick()
        AppHarness.idleUntil(500)
        val options = AppHarness.row(list, "Analyse").findViewById<RecyclerView>(R.id.permissionOptions)
        AppHarness.row(options, "Google Analytics").findViewById<View>(R.id.permissionSwitch).performClick()
        AppHarness.idleUntil(500)
        // The group's switch follows its options: one on is enough.
        assertTrue(AppHarness.row(list, "Analyse").findViewById<SwitchCompat>(R.id.permissionSwitch).isChecked)

        settings.findViewById<View>(R.id.btnAcceptPermissions).performClick()
        val preferences = B4FApp.instance.serviceContainer.createStorage().preferences
        assertTrue(preferences.getBoolean("legalPermissionGoogleAnalytics", false))
        // A default of true makes this pass only if false was written, so options left off are
        // stored as off rather than left out.
        assertFalse(preferences.getBoolean("legalPermissionAdjust", true))
    }
}
