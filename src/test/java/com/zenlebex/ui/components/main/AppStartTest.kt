package com.zenlebex.ui.components.main

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartShowsTheHomeTabsFilledFromTheShop() {
        val activity = AppHarness.launchAccepted()
        AppHarness.idleUntil { "Damen" in AppHarness.texts(activity) }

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
        assertFalse(preferences.getBoolean("legalPermissionGoogleCrashlytics", false))

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnAcceptAndContinue).performClick()
        AppHarness.idleUntil(1000)

        assertTrue(preferences.getBoolean("legalPermissionGoogleCrashlytics", false))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
