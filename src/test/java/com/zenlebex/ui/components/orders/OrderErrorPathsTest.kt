/*
 * Follows order screens into their failure paths: loading without a login, an invoice no app can
 * open, a refused return, and recreation with a dialog or the instructions screen open. OrderSteps
 * starts the app, lists the orders, opens the details of order 6000003 and hands over each started
 * screen. OrderSteps.shown is the controller that recreate() is called on. A refused return is
 * also checked against the stub server's order group.
 */
package com.zenlebex.ui.components.orders

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.AppHarness
import com.zenlebex.AppHarness.texts
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.orders.OrderSteps.details
import com.zenlebex.ui.components.orders.OrderSteps.orderList
import com.zenlebex.ui.components.orders.OrderSteps.start
import com.zenlebex.ui.components.orders.details.OrderDetailsActivity
import com.zenlebex.ui.components.orders.list.OrderListActivity
import com.zenlebex.ui.components.orders.returns.instruction.OrderReturnInstructionsActivity
import com.zenlebex.ui.components.orders.returns.items.OrderReturnItemsActivity
import com.zenlebex.ui.components.orders.returns.method.ReturnMethodsActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The h3000dp qualifier makes the screen 3000dp tall, so lists can lay out many rows at once.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h3000dp")
class OrderErrorPathsTest {
    @Test
    fun orderListShowsTheErrorUntilTheCustomerIsLoggedInAndRetries() {
        // Without a login the order list request fails, and the error view with its retry button
        // appears.
        val main = start(logIn = false)
        main.openOrderList()
        val list = OrderSteps.next(main, OrderListActivity::class.java)
        AppHarness.idleUntil { texts(list).contains("Erneut versuchen") }
        assertTrue(texts(list).containsAll(listOf("Da ist etwas schiefgelaufen", "Bitte versuche es später noch einmal.")))
        // Logging in behind the open screen and then retrying must load the list in place.
        OrderSteps.logIn()
        list.findViewById<View>(R.id.retryButton).performClick()
        AppHarness.idleUntil { texts(list).any { "6000003" in it } }
        // errorView is hidden once the orders are shown.
        assertEquals(View.GONE, list.findViewById<View>(R.id.errorView).visibility)
    }

    @Test
    fun invoiceWithoutAPdfAppSaysSoInTheChoice() {
        val details = details(orderList(start()), "6000003")
        details.findViewById<View>(R.id.itemOrderOrderInfoInvoice).performClick()
        AppHarness.idleUntil(300)
        // The choice is a dialog fragment in the child manager of the details screen's first
        // fragment, found by its tag.
        val dialog = details.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("InvoiceSelection") as DialogFragment
        // The first invoice is opened; the test environment has no app for PDF files, so the
        // dialog reports that.
        dialog.requireView().findViewById<RecyclerView>(R.id.rvInvoices).getChildAt(0).performClick()
        AppHarness.idleUntil { texts(dialog.requireView()).contains("Es ist keine App zum Öffnen von PDF-Dateien installiert.") }
        assertTrue(texts(dialog.requireView()).contains("Es ist keine App zum Öffnen von PDF-Dateien installiert."))
    }

    @Test
    fun returnOfItemsFromTwoOrdersIsRefusedAndOffersRetry() {
        val details = details(orderList(start()), "6000003")
        details.findViewById<View>(R.id.orderReturnButton).performClick()
        val items = OrderSteps.next(details, OrderReturnItemsActivity::class.java)
        // These two items come from two orders, a return the shop refuses.
        OrderSteps.pickReturnItem(items, "Leinenkleid mit Gürtel", 0)
        OrderSteps.pickReturnItem(items, "Tischdecke aus Leinen", 0)
        items.findViewById<View>(R.id.buttonNext).performClick()
        val methods = OrderSteps.next(items, ReturnMethodsActivity::class.java)
        methods.findViewById<View>(R.id.buttonConfirmReturns).performClick()
        AppHarness.idleUntil { texts(methods).contains("Erneut versuchen") }
        assertTrue(texts(methods).contains("Da ist etwas schiefgelaufen"))
        // While the error is shown, the confirmation buttons are hidden.
        assertEquals(View.GONE, methods.findViewById<View>(R.id.confirmationButtonContainer).visibility)
        // The server side is unchanged: no item of the order group was marked RETURNED.
        assertTrue(OrderSteps.serverOrderGroup("6000003").getAsJsonArray("orderItems").none { it.asJsonObject["returnState"].asString == "RETURNED" })
    }

    @Test
    fun detailsWithTheInvoiceChoiceOpenSurviveARotation() {
        details(orderList(start()), "6000003").findViewById<View>(R.id.itemOrderOrderInfoInvoice).performClick()
        AppHarness.idleUntil(300)
        // Recreates the details screen, as a rotation does, while the invoice choice is open.
        val again = OrderSteps.shown.recreate().get() as OrderDetailsActivity
        // The number shown carries its group suffix -02, so the same order group is reloaded.
        AppHarness.idleUntil { texts(again).contains("Bestellnummer: 6000003-02") }
        assertTrue(texts(again).contains("Bestellnummer: 6000003-02"))
    }

    @Test
    fun returnInstructionsSurviveARotation() {
        val details = details(orderList(start()), "6000003")
        details.findViewById<View>(R.id.orderReturnButton).performClick()
        val items = OrderSteps.next(details, OrderReturnItemsActivity::class.java)
        OrderSteps.pickReturnItem(items, "Tischdecke aus Leinen", 0)
        items.findViewById<View>(R.id.buttonNext).performClick()
        val methods = OrderSteps.next(items, ReturnMethodsActivity::class.java)
        methods.findViewById<View>(R.id.buttonConfirmReturns).performClick()
        // Confirming a single-order return starts the instructions screen; the wait ends once that
        // screen has been started.
        AppHarness.idleUntil { shadowOf(methods).peekNextStartedActivity() != null }
        OrderSteps.next(methods, OrderReturnInstructionsActivity::class.java)
        val again = OrderSteps.shown.recreate().get() as OrderReturnInstructionsActivity
        // The recreated screen must still show the return instructions.
        assertTrue(texts(again).contains("Rücksendung mit Hermes oder DHL"))
    }
}
