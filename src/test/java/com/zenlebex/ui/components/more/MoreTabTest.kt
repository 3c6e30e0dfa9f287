/*
 * Checks what the More tab shows with and without a login, and the screens and dialogs it starts,
 * reading each through MoreSteps. The logged-in cases use the seed user, whose score and level are
 * still zero at the stub.
 */
package com.zenlebex.ui.components.more

import android.content.Intent
import android.util.Base64
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.bestfriends.BestFriendsActivity
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity
import com.zenlebex.ui.components.more.MoreSteps.EMAIL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The more tab, invite a friend and the benefits dialog, best friends. */
@RunWith(AppTestRunner::class)
class MoreTabTest {
    @Test
    fun loggedOutTabOffersTheWelcomeAndInviteShowsTheBenefits() {
        val main = MoreSteps.moreTab()
        val texts = AppHarness.texts(MoreSteps.top(main))
        assertTrue(texts.containsAll(listOf("Einstellungen", "Rechtliches", "Impressum", "Freunde einladen")))
        // Account entries must not appear at all while logged out.
        assertFalse(texts.any { it == "Dein Konto" || it == "Meine Bestellungen" || it == "Best Friends" })

        MoreSteps.tap(MoreSteps.top(main), R.id.inviteFriend)
        // Logged out, the invite row opens a benefits dialog instead of the invite screen.
        assertTrue(MoreSteps.dialogTexts().containsAll(listOf("Werde Mitglied", "Bis zu 70 % Rabatt auf Markenartikel")))
    }

    @Test
    fun loggedInTabShowsTheUserAndScoreAndOpensHelp() {
        MoreSteps.logIn()
        val main = MoreSteps.moreTab()
        val texts = AppHarness.texts(MoreSteps.top(main))
        assertTrue(texts.containsAll(listOf(EMAIL, "Level: 0", "0 Punkte", "Dein Konto", "Meine Bestellungen")))

        MoreSteps.tap(MoreSteps.top(main), R.id.help, 200)
        // Help leaves the app through an ACTION_VIEW intent, so only the started intent is
        // checked.
        val help = AppHarness.nextStarted(main)!!
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://www.shop.example/seiten/faq", help.dataString)
    }

    @Test
    fun bestFriendsPageShowsScoreAndLevelFromTheShop() {
        MoreSteps.logIn()
        val page = MoreSteps.open<BestFriendsActivity>(MoreSteps.moreTab(), R.id.bestFriendsSummary)
        // The page URL carries the user's level and points as query values.
        assertEquals("https://www.shop.example/seiten/bestfriends?level=0&points=0&next=250", MoreSteps.webView(page).lastLoadedUrl)
        assertFalse(page.findViewById<android.view.View>(R.id.progressView).isShown)
    }

    @Test
    fun inviteFriendShowsThePageAndSharesTheUsersLink() {
        MoreSteps.logIn()
        val invite = MoreSteps.open<InviteFriendActivity>(MoreSteps.moreTab(), R.id.inviteFriend)
        // The page is loaded as Base64 data, so it is decoded before its text is searched.
        assertTrue(String(Base64.decode(MoreSteps.webView(invite).lastLoadData.data, Base64.DEFAULT)).contains("Freunde einladen"))

        MoreSteps.tap(invite.window.decorView, R.id.buttonInviteFriend)
        // The share intent sits inside a chooser, so the real one is read from EXTRA_INTENT.
        val share = shadowOf(invite).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = "/einladung/AndroidApp/"
        // The text must end in the link: any run of non-space characters before the fixed path,
        // then an uppercase hexadecimal code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(Regex("Hier geht's zur Anmeldung:\n\\S+$link[0-9A-F]+$")))
    }
}
