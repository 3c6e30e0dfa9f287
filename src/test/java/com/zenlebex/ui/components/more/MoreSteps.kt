package com.zenlebex.ui.components.more

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps of the more-tab jobs: log in as the login dialog does, open the tab, follow the screens the app starts. */
object MoreSteps {
    const val EMAIL = "anna.muster@example.org"

    /** Logs the seed user in as EmailLoginPresenter does: Basic login at the stub, the token stored by AuthManager. */
    fun logIn() {
        val auth = B4FApp.instance.serviceContainer.tokenStore.get()
        val login = BasicAuthLogin(EMAIL, "Sommer2024", auth.authStub)
        auth.saveToken(EncryptedTokenStore(login, login.login().blockingGet().accessToken))
    }

    /** The launcher start, then a tap on the bottom tab "Mehr" of the home screen shown last. */
    fun moreTab(main: FragmentActivity = AppHarness.launchAccepted()): FragmentActivity {
        AppHarness.idleUntil { "Damen" in AppHarness.texts(main) }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().last()
        home.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_more
        AppHarness.idleUntil(1500)
        return main
    }

    /** The view of the fragment shown last in [activity] (screens stack their fragments). */
    fun top(activity: FragmentActivity): View = activity.supportFragmentManager.fragments.last { it.view != null }.requireView()

    fun tap(view: View, id: Int, wait: Long = 1500) {
        view.findViewById<View>(id).performClick()
        AppHarness.idleUntil(wait)
    }

    /** Taps [id] in [from] and starts the screen the app asked for, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(from: Activity, id: Int): T {
        tap(from.window.decorView, id, 500)
        val intent = AppHarness.nextStarted(from)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        AppHarness.idleUntil(2000)
        return activity
    }

    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppHarness.texts(it.window!!.decorView) } ?: emptyList()

    fun tapDialogButton(which: Int = android.R.id.button1) {
        ShadowDialog.getLatestDialog().findViewById<View>(which).performClick()
        AppHarness.idleUntil(2000)
    }

    /** What the screen's web view was given to show. */
    fun webView(activity: Activity) = shadowOf(webViewIn(activity.window.decorView)!!)

    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> =
            if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** The texts a Compose screen shows. */
    fun composeTexts(activity: Activity): List<String> =
        composeNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the Compose element that shows [text]. */
    fun composeTap(activity: Activity, text: String) {
        composeNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!()
        AppHarness.idleUntil(2000)
    }
}
