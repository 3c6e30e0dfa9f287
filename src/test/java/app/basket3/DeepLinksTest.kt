/*
 * Exercises link handling end to end under AppTestRunner. Each test launches the app through
 * AppHarness with a link, push bundle or shortcut intent, then checks which activity was started
 * or, when none was, which fragment the launched activity shows last. Links are tried both logged
 * out and after SessionSteps logs in, since some destinations differ between the two. The last
 * test checks UriRouter.parse2 on its own, without launching anything.
 */
package app.basket3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Xml
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.campaign.benefits.BenefitsDialogFragment
import app.login2.GenericLogRegDialog
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.bestfriends.BestFriendsActivity
import com.zenlebex.ui.components.favorites.FavoritesActivity
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity
import com.zenlebex.ui.components.main.MainActivity
import com.zenlebex.ui.components.orders.list.OrderListActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.ui.components.search.SearchActivity
import com.zenlebex.ui.components.vouchers.VouchersActivity
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class DeepLinksTest {
    /** Opens [intent] as Android does and returns the started screen's class name, or the fragments MainActivity shows. */
    private fun open(intent: Intent): String {
        val main = AppHarness.launch(intent)
        var started: Intent? = null
        // Idles until nextStarted yields an intent or the 3_000 limit passes; also keeps that
        // intent, because the lambda only returns whether one was found.
        AppHarness.idleUntil(3_000) { AppHarness.nextStarted(main)?.also { started = it } != null }
        // When no activity was started, the link was shown inside the launched activity, so its
        // last fragment names the screen.
        return started?.component?.className
            ?: (main as FragmentActivity).supportFragmentManager.fragments.last().javaClass.name
    }

    /**
     * A link goes in as an ACTION_VIEW intent with the link as its data.
     */
    private fun open(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun aLinkAtTheFirstStartOpensItsScreenOnceTheConsentIsAccepted() {
        // On a fresh start the consent dialog comes first, so the link has to wait until it is
        // accepted.
        val main = AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/l/account/coupons")))
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(AppHarness.nextStarted(main))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAcceptAndContinue).performClick()
        // After the click, the held link opens the vouchers screen.
        AppHarness.idleUntil(2_000)
        assertEquals(VouchersActivity::class.java.name, AppHarness.nextStarted(main)?.component?.className)
    }

    @Test
    fun eachLinkOpensItsScreen() {
        AppHarness.launchAccepted()
        val loggedOut = mapOf(
            "zenlebex:///productset/campaign-sommerkleider" to BenefitsDialogFragment::class,
            "zenlebex:///customregistrationprompt?text=Hallo" to GenericLogRegDialog::class,
            "zenlebex:///registration" to BenefitsDialogFragment::class,
        )
        // Logged out, the product set and registration links both end in BenefitsDialogFragment.
        // Each link is the assert message, so a failure names its case.
        for ((link, screen) in loggedOut) assertEquals(link, screen.java.name, open(link))
        // The "registered" link logs in with the e-mail and password stored at the registration.
        SessionSteps.loginByRegisteredLink()
        // The later links need a real login, so the test stops here if the login failed.
        assertTrue(SessionSteps.loggedIn())
        val loggedIn = mapOf(
            "zenlebex:///overview" to HomeFragment::class,
            "zenlebex:///productset/campaign-sommerkleider" to ProductSetActivity::class,
            "zenlebex:///product/g-1001" to ProductDetailsActivity::class,
            "zenlebex:///basket" to BasketActivity::class,
            "zenlebex:///favorites" to FavoritesActivity::class,
            "zenlebex:///search" to SearchActivity::class,
            "zenlebex:///myorders" to OrderListActivity::class,
            "zenlebexbff:///bestfriends" to BestFriendsActivity::class,
            "zenlebex:///tellafriend" to InviteFriendActivity::class,
            "https://www.shop.example/l/game4friends" to WebActivity::class,
            "https://www.shop.example/l/impressum" to WebActivity::class,
        )
        // The same product set link now opens ProductSetActivity, and both https links open
        // WebActivity.
        for ((link, screen) in loggedIn) assertEquals(link, screen.java.name, open(link))
    }

    @Test
    fun aShortcutOpensItsScreenAndIsTracked() {
        AppHarness.launchAccepted()
        // Clears earlier logs so the tracking check only sees events from this shortcut.
        ShadowLog.clear()
        val parser = B4FApp.instance.resources.getXml(R.xml.shortcuts)
        // Moves the parser to the first intent element of the shortcuts XML.
        while (parser.name != "intent") parser.next()
        val intent = Intent.parseIntent(B4FApp.instance.resources, parser, Xml.asAttributeSet(parser))
        assertEquals(FavoritesActivity::class.java.name, open(intent))
        // The shortcut must also log an EventTracker event with the App shortcuts label and the
        // Favoriten action.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").any { "&el=App shortcuts" in it.msg && "&ea=Favoriten" in it.msg })
    }

    @Test
    fun theLinkComesFromTheDataThenAMarketingPushThenTheExtra() {
        AppHarness.launchAccepted()
        // A marketing push carries its link under deeplink in the message bundle.
        val push = Bundle().apply { putString("deeplink", "zenlebex:///search") }
        fun main() = Intent(B4FApp.instance, MainActivity::class.java)
        // The push wins over the plain deeplink extra, so search opens rather than favorites.
        assertEquals(SearchActivity::class.java.name,
            open(main().putExtra(NotificationManager.EXTRA_MESSAGE, push).putExtra("deeplink", "zenlebex:///favorites")))
        // The intent data wins over the push.
        assertEquals(FavoritesActivity::class.java.name,
            open(main().setData(Uri.parse("zenlebex:///favorites")).putExtra(NotificationManager.EXTRA_MESSAGE, push)))
        // With neither data nor a push, the deeplink extra is used.
        assertEquals(FavoritesActivity::class.java.name, open(main().putExtra("deeplink", "zenlebex:///favorites")))
    }

    @Test
    fun theRouterMapsEachLinkToItsDestination() {
        val cases = mapOf(
            "zenlebex:///overview" to Destination.Campaigns(null),
            "https://www.shop.example/l/overview#kommende" to Destination.Campaigns("kommende"),
            "zenlebex:///productset/s1" to Destination.ProductSet("s1"),
            "https://www.shop.example/l/productset/s2" to Destination.ProductSet("s2"),
            "zenlebex:///product/p1" to Destination.ProductDetails("p1"),
            "https://www.shop.example/l/product/p2" to Destination.ProductDetails("p2"),
            "zenlebex:///campaigncategory/Damen" to Destination.CampaignCategory("Damen"),
            "https://www.shop.example/l/overview/Herren" to Destination.CampaignCategory("Herren"),
            "zenlebex:///basket" to Destination.Basket("/basket"),
            "https://www.shop.example/l/account/coupons" to Destination.MyCoupons("/l/account/coupons"),
            "zenlebex:///customregistrationprompt?text=Hallo" to Destination.LoginRegistration("Hallo"),
            "https://www.shop.example/l/customregistrationprompt" to Destination.LoginRegistration(null),
            "zenlebex:///registered" to Destination.Registered("/registered"),
            "http://example.org/a?b=c" to Destination.External("http://example.org/a?b=c"),
            "zenlebex:///unbekannt" to Destination.Unknown(Uri.parse("zenlebex:///unbekannt")),
            "" to Destination.EmptyDestination,
        )
        // Each link is the failure message, so a mismatch names its case.
        for ((link, destination) in cases) assertEquals(link, destination, UriRouter.parse2(link))
    }
}
