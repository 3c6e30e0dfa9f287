/*
 * Drives whole login flows on the running app: taps in the More tab and its login sheets, with the
 * results of started screens delivered back by hand through Robolectric shadows. Afterwards the
 * test checks the session cache's preferences, which hold the token and auth_type. It also asks
 * the stub shop server named by the shop.server system property directly over HTTP. restart
 * rebuilds the app object from disk between steps, so a test can see what survives a new process.
 */
package com.zenlebex.ui.components.login

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.stubsignin.SignInServices
import com.zenlebex.ui.components.more.account.AccountActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Log in, register, sign in with Facebook or Google, stay logged in, log out; all from the More tab. */
@RunWith(AppTestRunner::class)
class LoginJobsTest {
    /**
     * Flattens the fragment tree depth first, each fragment before its children, so dialog
     * fragments nested in child managers are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The sheet on top: the last dialog fragment that shows. */
    private fun sheet(activity: Activity): Dialog = fragments((activity as FragmentActivity).supportFragmentManager)
        .filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!

    /**
     * A missing view fails at once through !!; every tap is followed by AppHarness.idleUntil(1500)
     * so the app can react.
     */
    private fun tap(view: View?) { view!!.performClick(); AppHarness.idleUntil(1500) }

    /** The More tab's "Anmelden" or "Registrieren" button, then the login sheet's e-mail button. */
    private fun openEmailSheet(activity: Activity, button: Int): Dialog {
        tap(activity.findViewById(R.id.nav_more))
        tap(activity.findViewById(button))
        tap(sheet(activity).findViewById(R.id.btnEmail))
        // sheet() is looked up again after the tap, so the form shown by the e-mail button is
        // returned rather than the sheet it was opened from.
        return sheet(activity)
    }

    private fun logIn(activity: Activity, email: String, password: String) = sheet(activity).run {
        findViewById<EditText>(R.id.editEmail).setText(email)
        findViewById<EditText>(R.id.editPassword).setText(password)
        tap(findViewById(R.id.btnLogIn))
        // Waits until the app starts its next screen, which these tests take as the end of a
        // successful login.
        AppHarness.idleUntil { AppHarness.nextStarted(activity) != null }
    }

    private val session get() = B4FApp.instance.serviceContainer.cartRepository.get().cache

    /** A new process: the app's objects are built again from what is on disk, then the launcher starts it. */
    private fun restart(activity: Activity): Activity {
        activity.finish()
        // Running onCreate again rebuilds the app's objects, so the login must come back from
        // stored preferences alone.
        B4FApp.instance.onCreate()
        return AppHarness.launch()
    }

    private fun moreTabTexts(activity: Activity, until: String): List<String> {
        // Gives the restarted launcher time to finish its start before the tab is tapped.
        AppHarness.idleUntil(3000)
        tap(activity.findViewById(R.id.nav_more))
        AppHarness.idleUntil { until in AppHarness.texts(activity) }
        return AppHarness.texts(activity)
    }

    /** The e-mail of the account the stub server gives the app's stored token. */
    private fun serverUserOfStoredToken(): String {
        val token = session.preferences.getString("token", "")
        // trimEnd drops a trailing slash from the configured base, so the path joins with exactly
        // one slash.
        val c = URL(System.getProperty("shop.server")!!.trimEnd('/') + "/user/details").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // The stub answers with a result array; the first entry's email names the account the
        // token belongs to.
        return JSONObject(c.inputStream.reader().readText()).getJSONArray("result").getJSONObject(0).getString("email")
    }

    @Test
    fun emailLoginStaysAcrossARestartUntilLogOut() {
        val first = AppHarness.launchAccepted()
        openEmailSheet(first, R.id.btnLogIn)
        logIn(first, "anna.muster@example.org", "Sommer2024")

        var app = restart(first)
        // After the restart the More tab must show the e-mail, which shows that the login
        // survived.
        assertTrue("anna.muster@example.org" in moreTabTexts(app, "anna.muster@example.org"))

        tap(app.findViewById(R.id.account))
        val toAccount = AppHarness.nextStarted(app)!!
        // The account screen is built from the intent the More tab started, and its logout result
        // is then delivered to the main screen by hand.
        val account = Robolectric.buildActivity(AccountActivity::class.java, toAccount).setup().get()
        tap(account.findViewById(R.id.accountLogout))
        shadowOf(app).receiveResult(toAccount, shadowOf(account).resultCode, null)
        AppHarness.idleUntil(1500)
        assertFalse(session.isLoggedIn())

        app = restart(app)
        // Waits for Registrieren, which is shown while logged out, rather than for the e-mail,
        // which must not appear.
        assertFalse("anna.muster@example.org" in moreTabTexts(app, "Registrieren"))
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun wrongPasswordShowsTheMismatchAndForgotPasswordSendsTheMail() {
        val activity = AppHarness.launchAccepted()
        val login = openEmailSheet(activity, R.id.btnLogIn)
        login.findViewById<EditText>(R.id.editEmail).setText("anna.muster@example.org")
        // The stub user's password is Sommer2024, so this one does not match.
        login.findViewById<EditText>(R.id.editPassword).setText("Winter2024")
        tap(login.findViewById(R.id.btnLogIn))
        assertTrue("E-Mail-Adresse und Passwort passen nicht zusammen." in AppHarness.texts(login.window!!.decorView))
        assertFalse(session.isLoggedIn())

        tap(login.findViewById(R.id.btnForgotPassword))
        // The forgot-password form is now the top showing dialog.
        val forgot = sheet(activity)
        forgot.findViewById<EditText>(R.id.editEmail).setText("anna.muster@example.org")
        tap(forgot.findViewById(R.id.btnSendEmail))
        assertTrue(AppHarness.idleUntil {
            "Wir haben dir eine E-Mail zum Zurücksetzen deines Passworts geschickt." in AppHarness.texts(forgot.window!!.decorView)
        })
    }

    @Test
    fun registeredUserConfirmsAndLogsIn() {
        val activity = AppHarness.launchAccepted()
        val form = openEmailSheet(activity, R.id.btnSignUp)
        fun register(email: String, password: String) {
            form.findViewById<EditText>(R.id.editEmail).setText(email)
            form.findViewById<EditText>(R.id.editPassword).setText(password)
            form.findViewById<EditText>(R.id.editRepeatPassword).setText(password)
            tap(form.findViewById(R.id.btnRegister))
        }
        // The seed user already exists at the stub, so the form shows the already-registered error
        // and stays open.
        register("anna.muster@example.org", "Winter2025x")
        assertTrue("Diese E-Mail-Adresse ist bereits registriert. Melde dich an oder setze dein Passwort zurück." in
            AppHarness.texts(form.window!!.decorView))
        register("neu@example.org", "kurz1")
        register("neu@example.org", "Winter2025x")
        // The try with "kurz1" broke the shop configuration's length rule and never left the form.
        val confirmation = ShadowDialog.getLatestDialog()
        assertTrue("Fast geschafft" in AppHarness.texts(confirmation.window!!.decorView))
        // android.R.id.button1 is the dialog's positive button; after it the test expects a login
        // sheet to be showing.
        tap(confirmation.findViewById(android.R.id.button1))
        tap(sheet(activity).findViewById(R.id.btnEmail))
        logIn(activity, "neu@example.org", "Winter2025x")

        // Checks at the server that the stored token belongs to the new account and not to the
        // seed user.
        assertEquals("neu@example.org", serverUserOfStoredToken())
    }

    @Test
    fun facebookAndGoogleSignInsAreExchangedAtTheShop() {
        val activity = AppHarness.launchAccepted()
        tap(activity.findViewById(R.id.nav_more))
        tap(activity.findViewById(R.id.btnLogIn))
        tap(sheet(activity).findViewById(R.id.btnFacebookLogin))
        val toFacebook = AppHarness.nextStarted(activity)!!
        // Hands the activity a successful Facebook result built by SignInServices for id 4711.
        shadowOf(activity).receiveResult(toFacebook, Activity.RESULT_OK, SignInServices.facebook(toFacebook, "4711"))
        AppHarness.idleUntil { session.preferences.getString("auth_type", null) == "FACEBOOK" }
        assertEquals("FACEBOOK", session.preferences.getString("auth_type", null))
        // The account the shop made for the Facebook sign-in has an address in the @sso.example
        // domain.
        assertTrue(serverUserOfStoredToken().endsWith("@sso.example"))

        // The Google button is taken from a login sheet still showing after the Facebook sign-in;
        // the later sign-in replaces the stored auth_type and token.
        tap(sheet(activity).findViewById(R.id.btnGoogleLogin))
        val toGoogle = AppHarness.nextStarted(activity)!!
        shadowOf(activity).receiveResult(toGoogle, Activity.RESULT_OK, SignInServices.google(activity, "gina@example.org"))
        AppHarness.idleUntil { session.preferences.getString("auth_type", null) == "GOOGLE" }
        assertEquals("GOOGLE", session.preferences.getString("auth_type", null))
        assertEquals("gina@example.org", serverUserOfStoredToken())
    }
}
