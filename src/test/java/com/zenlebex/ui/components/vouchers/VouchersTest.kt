/*
 * Each test drives the app through MoreSteps helpers and checks both what the screen shows and the
 * app's own state. The first test compares the voucher list with what the user service returns.
 * The second inspects the shop basket after each redeem attempt.
 */
package com.zenlebex.ui.components.vouchers

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.more.MoreSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Locale

/** Vouchers: the account's voucher list, and a code redeemed in checkout. */
@RunWith(AppTestRunner::class)
class VouchersTest {
    @Test
    fun accountVoucherListShowsTheUsersVouchersFromTheShop() {
        MoreSteps.logIn()
        val account = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.account)
        val vouchers = MoreSteps.open<Activity>(account, R.id.accountVouchers)

        // The expected date comes from the voucher that the user service reports, so the check
        // does not depend on a fixed date; single() also requires exactly one redeemable voucher.
        val held = B4FApp.instance.serviceContainer.userService.get().getRedeemableVouchers().blockingGet().result.single()
        val until = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(held.validTo)
        // Non-breaking spaces, such as the one in "5,00 €", become plain spaces before the
        // comparison.
        assertTrue(AppHarness.texts(vouchers).map { it.replace('\u00A0', ' ') }.containsAll(listOf("5,00 €", "Gültig bis $until")))
        assertFalse(vouchers.findViewById<View>(R.id.progressView).isShown)
        assertEquals(View.GONE, vouchers.findViewById<View>(R.id.cardVoucherInput).visibility)
    }

    @Test
    fun codeRedeemedInCheckoutIsHeldByTheBasket() {
        val checkout = MoreSteps.checkout()
        // Opens the voucher input from checkout, types the code into the topmost view and taps
        // redeem.
        fun redeem(code: String) {
            MoreSteps.tap(checkout.window.decorView, R.id.purchaseOrderVoucherCTAButton)
            val list = MoreSteps.top(checkout)
            list.findViewById<EditText>(R.id.itemVoucherInputEditText).setText(code)
            MoreSteps.tap(list, R.id.buttonRedeem, 2500)
        }
        redeem("GIBTSNICHT")
        assertTrue(MoreSteps.dialogTexts().contains("Dieser Gutschein wurde nicht gefunden."))
        // An unknown code leaves the basket without a voucher.
        assertNull(MoreSteps.shopBasket().voucher)
        MoreSteps.tapDialogButton()
        checkout.onBackPressed()

        redeem("sommer10")
        assertTrue(AppHarness.texts(MoreSteps.top(checkout)).containsAll(listOf("Gutschein eingelöst", "-4,00\u00A0€")))
        // The code was typed in lower case, but the basket holds it as "SOMMER10".
        assertEquals("SOMMER10", MoreSteps.shopBasket().voucher!!.id)
    }
}
