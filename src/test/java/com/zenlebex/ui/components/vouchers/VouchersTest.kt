package com.zenlebex.ui.components.vouchers

import android.app.Activity
import android.view.View
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.more.MoreSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Locale

/** J29 vouchers: the account's voucher list. */
@RunWith(AppTestRunner::class)
class VouchersTest {
    @Test
    fun accountVoucherListShowsTheUsersVouchersFromTheShop() {
        MoreSteps.logIn()
        val account = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.account)
        val vouchers = MoreSteps.open<Activity>(account, R.id.accountVouchers)

        val held = B4FApp.instance.serviceContainer.userService.get().getRedeemableVouchers().blockingGet().result.single()
        val until = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(held.validTo)
        assertTrue(AppHarness.texts(vouchers).map { it.replace('\u00A0', ' ') }.containsAll(listOf("5,00 €", "Gültig bis $until")))
        assertFalse(vouchers.findViewById<View>(R.id.progressView).isShown)
        assertEquals(View.GONE, vouchers.findViewById<View>(R.id.cardVoucherInput).visibility)
    }
}
