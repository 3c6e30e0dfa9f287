/*
 * Runs account jobs for a seed user logged in through MoreSteps.logIn, opening each screen from
 * the one before it. Results of finished screens are passed back by hand with receiveResult, which
 * is what makes the main screen react to a logout or a deletion.
 */
package com.zenlebex.ui.components.more

import android.app.Activity
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.more.MoreSteps.EMAIL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Account, log out and delete account; profile and the new-password mail. */
@RunWith(AppTestRunner::class)
class AccountTest {
    /**
     * Read from the token store at each access, so it reflects the state after the screens have
     * acted.
     */
    private val loggedIn get() = B4FApp.instance.serviceContainer.tokenStore.get().isLoggedIn()

    @Test
    fun logOutOnTheAccountScreenLogsOutInTheMainScreen() {
        MoreSteps.logIn()
        val main = MoreSteps.moreTab()
        val account = MoreSteps.open<Activity>(main, R.id.account)
        assertTrue(AppHarness.texts(account).containsAll(listOf("Deine Daten", "Adressen", "Gutscheine", "Abmelden")))

        MoreSteps.tap(account.window.decorView, R.id.accountLogout)
        // Logging out finishes the account screen; its result code is then delivered to the main
        // screen.
        assertTrue(account.isFinishing)
        shadowOf(main).receiveResult(account.intent, shadowOf(account).resultCode, null)
        AppHarness.idleUntil(1500)

        assertFalse(loggedIn)
        // The tab is selected again on the same main activity, and the account row must be gone.
        assertFalse(AppHarness.texts(MoreSteps.top(MoreSteps.moreTab(main))).contains("Dein Konto"))
    }

    @Test
    fun deletingTheAccountRemovesItAtTheShopAndSaysSo() {
        MoreSteps.logIn()
        val main = MoreSteps.moreTab()
        val account = MoreSteps.open<Activity>(main, R.id.account)
        val delete = MoreSteps.open<Activity>(account, R.id.accountDelete)
        MoreSteps.tap(delete.window.decorView, R.id.btnYes)
        assertTrue(MoreSteps.dialogTexts().contains("Ja, löschen"))
        MoreSteps.tapDialogButton()
        // 444 is the result code the delete screen finishes with after the confirmed deletion.
        assertEquals(444, shadowOf(delete).resultCode)
        // The shop no longer knows the user.
        assertTrue(runCatching { MoreSteps.logIn() }.isFailure)

        // The result travels up two screens by hand: from the delete screen to the account screen,
        // then the account screen's own result to the main screen.
        shadowOf(account).receiveResult(delete.intent, 444, null)
        shadowOf(main).receiveResult(account.intent, shadowOf(account).resultCode, null)
        AppHarness.idleUntil(1500)
        assertFalse(loggedIn)
        assertTrue(MoreSteps.dialogTexts().contains("Dein Konto wurde gelöscht."))
    }

    @Test
    fun profileShowsTheAccountAndSendsTheNewPasswordMail() {
        MoreSteps.logIn()
        val account = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.account)
        val profile = MoreSteps.open<Activity>(account, R.id.accountProfile)
        // The profile is a Compose screen, so its texts come from semantics nodes rather than
        // views.
        assertTrue(MoreSteps.composeTexts(profile).containsAll(listOf("Anna Muster", EMAIL, "Neues Passwort")))

        MoreSteps.composeTap(profile, "Neues Passwort")
        assertTrue(MoreSteps.dialogTexts().contains("Wir haben dir eine E-Mail an $EMAIL gesendet, mit der du ein neues Passwort festlegst."))
    }
}
