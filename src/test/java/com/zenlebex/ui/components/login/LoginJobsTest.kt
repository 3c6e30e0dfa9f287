package com.zenlebex.ui.components.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.more.account.AccountActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class LoginJobsTest {
    private fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun auth() = B4FApp.instance.serviceContainer.cartRepository.get().cache

    @Test
    fun explore() {
        val activity = AppHarness.launchAccepted()
        AppHarness.idleUntil { "Damen" in AppHarness.texts(activity) }
        activity.findViewById<View>(R.id.nav_more).performClick()
        AppHarness.idleUntil(2000)
        activity.findViewById<View>(R.id.btnLogIn).performClick()
        AppHarness.idleUntil(2000)
        val dialog = all((activity as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>().last()
        dialog.dialog!!.findViewById<View>(R.id.btnEmail).performClick()
        AppHarness.idleUntil(2000)
        val d = all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last().dialog!!
        d.findViewById<EditText>(R.id.editEmail).setText("anna.muster@example.org")
        d.findViewById<EditText>(R.id.editPassword).setText("Sommer2024")
        d.findViewById<View>(R.id.btnLogIn).performClick()
        AppHarness.idleUntil(5000)
        val restart = AppHarness.nextStarted(activity)!!
        println("LOGGED " + auth().isLoggedIn() + " prefs " + auth().preferences.all)
        activity.finish()
        val second = AppHarness.launch(restart)
        AppHarness.idleUntil(3000)
        second.findViewById<View>(R.id.nav_more).performClick()
        AppHarness.idleUntil { "anna.muster@example.org" in AppHarness.texts(second) }
        println("TEXTS5 " + AppHarness.texts(second))
        second.finish()
        B4FApp.instance.onCreate()
        println("AFTER RECREATE LOGGED " + auth().isLoggedIn())
        val third = AppHarness.launch()
        AppHarness.idleUntil(3000)
        third.findViewById<View>(R.id.nav_more).performClick()
        AppHarness.idleUntil { "anna.muster@example.org" in AppHarness.texts(third) }
        println("TEXTS6 " + AppHarness.texts(third))
        third.findViewById<View>(R.id.account).performClick()
        val accIntent = AppHarness.nextStarted(third)!!
        println("ACC " + accIntent)
        val acc = Robolectric.buildActivity(AccountActivity::class.java, accIntent).setup().get()
        AppHarness.idleUntil(1000)
        acc.findViewById<View>(R.id.accountLogout).performClick()
        println("ACC RESULT " + shadowOf(acc).resultCode + " finishing " + acc.isFinishing)
        shadowOf(third).receiveResult(accIntent, shadowOf(acc).resultCode, shadowOf(acc).resultIntent)
        AppHarness.idleUntil(2000)
        println("LOGGED AFTER LOGOUT " + auth().isLoggedIn() + " prefs " + auth().preferences.all)
        println("TEXTS7 " + AppHarness.texts(third))
    }

    @Test
    fun exploreRegistration() {
        val activity = AppHarness.launchAccepted()
        AppHarness.idleUntil { "Damen" in AppHarness.texts(activity) }
        activity.findViewById<View>(R.id.nav_more).performClick()
        AppHarness.idleUntil(2000)
        activity.findViewById<View>(R.id.btnSignUp).performClick()
        AppHarness.idleUntil(2000)
        val dialog = all((activity as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>().last()
        println("R-TEXTS1 " + AppHarness.texts(dialog.dialog!!.window!!.decorView))
        dialog.dialog!!.findViewById<View>(R.id.btnEmail).performClick()
        AppHarness.idleUntil(2000)
        println("R-FRAGS2 " + all(activity.supportFragmentManager))
        val reg = all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last()
        println("R-SHOWING " + reg + " " + reg.dialog?.isShowing)
        val d = reg.dialog!!
        println("R-TEXTS2 " + AppHarness.texts(d.window!!.decorView))
        d.findViewById<EditText>(R.id.editEmail).setText("neu@example.org")
        d.findViewById<EditText>(R.id.editPassword).setText("abc")
        d.findViewById<EditText>(R.id.editRepeatPassword).setText("abc")
        d.findViewById<View>(R.id.btnRegister).performClick()
        AppHarness.idleUntil(3000)
        println("R-TEXTS3 " + AppHarness.texts(d.window!!.decorView))
        d.findViewById<EditText>(R.id.editPassword).setText("Winter2025x")
        d.findViewById<EditText>(R.id.editRepeatPassword).setText("Winter2025x")
        d.findViewById<View>(R.id.btnRegister).performClick()
        AppHarness.idleUntil(3000)
        println("R-TEXTS4 " + AppHarness.texts(d.window!!.decorView))
        println("R-DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) })
        println("R-FRAGS5 " + all(activity.supportFragmentManager))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        AppHarness.idleUntil(3000)
        println("R-FRAGS6 " + all(activity.supportFragmentManager).map { it.javaClass.simpleName + ":" + (it as? DialogFragment)?.dialog?.isShowing })
        all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!.findViewById<View>(R.id.btnEmail).performClick()
        AppHarness.idleUntil(2000)
        val login = all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!
        println("R-TEXTS6 " + AppHarness.texts(login.window!!.decorView))
        login.findViewById<EditText>(R.id.editEmail).setText("neu@example.org")
        login.findViewById<EditText>(R.id.editPassword).setText("falsch123")
        login.findViewById<View>(R.id.btnLogIn).performClick()
        AppHarness.idleUntil(3000)
        println("R-TEXTS7 " + AppHarness.texts(login.window!!.decorView))
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        AppHarness.idleUntil(2000)
        val forgot = all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!
        println("R-TEXTS8 " + AppHarness.texts(forgot.window!!.decorView))
        forgot.findViewById<EditText>(R.id.editEmail).setText("neu@example.org")
        forgot.findViewById<View>(R.id.btnSendEmail).performClick()
        AppHarness.idleUntil(3000)
        println("R-TEXTS9 " + AppHarness.texts(activity) + " " + all(activity.supportFragmentManager).map { it.javaClass.simpleName + ":" + (it as? DialogFragment)?.dialog?.isShowing })
        println("R-DIALOG9 " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) })
        login.findViewById<EditText>(R.id.editPassword).setText("Winter2025x")
        login.findViewById<View>(R.id.btnLogIn).performClick()
        AppHarness.idleUntil(3000)
        println("R-NEXT " + AppHarness.nextStarted(activity) + " " + auth().isLoggedIn())
    }

    @Test
    fun exploreSso() {
        val activity = AppHarness.launchAccepted()
        AppHarness.idleUntil { "Damen" in AppHarness.texts(activity) }
        activity.findViewById<View>(R.id.nav_more).performClick()
        AppHarness.idleUntil(2000)
        activity.findViewById<View>(R.id.btnLogIn).performClick()
        AppHarness.idleUntil(2000)
        val dialog = all((activity as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>().last()
        println("S-TEXTS1 " + AppHarness.texts(dialog.dialog!!.window!!.decorView))
        dialog.dialog!!.findViewById<View>(R.id.btnFacebookLogin).performClick()
        AppHarness.idleUntil(2000)
        val fb = AppHarness.nextStarted(activity)!!
        println("S-FB " + fb + " " + fb.extras?.keySet())
        shadowOf(activity).receiveResult(fb, android.app.Activity.RESULT_OK, com.zenlebex.stubsignin.SignInServices.facebook(fb, "4711"))
        AppHarness.idleUntil(4000)
        println("S-FB-NEXT " + AppHarness.nextStarted(activity) + " " + auth().isLoggedIn() + " " + auth().preferences.all)
        println("S-DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) })
        dialog.dialog!!.findViewById<View>(R.id.btnGoogleLogin).performClick()
        AppHarness.idleUntil(2000)
        val g = AppHarness.nextStarted(activity)!!
        println("S-G " + g + " " + g.extras?.keySet())
        shadowOf(activity).receiveResult(g, android.app.Activity.RESULT_OK, com.zenlebex.stubsignin.SignInServices.google(activity, "gina@example.org"))
        AppHarness.idleUntil(4000)
        println("S-G-NEXT " + AppHarness.nextStarted(activity) + " " + auth().isLoggedIn() + " " + auth().preferences.all)
        println("S-DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { AppHarness.texts(it.window!!.decorView) })
    }
}
