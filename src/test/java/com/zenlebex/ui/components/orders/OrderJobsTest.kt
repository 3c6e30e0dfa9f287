package com.zenlebex.ui.components.orders

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenlebex.AppHarness
import com.zenlebex.AppHarness.texts
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.checkout.CheckoutActivity
import com.zenlebex.ui.components.orders.OrderSteps.alert
import com.zenlebex.ui.components.orders.OrderSteps.confirm
import com.zenlebex.ui.components.orders.OrderSteps.details
import com.zenlebex.ui.components.orders.OrderSteps.next
import com.zenlebex.ui.components.orders.OrderSteps.orderList
import com.zenlebex.ui.components.orders.OrderSteps.rows
import com.zenlebex.ui.components.orders.OrderSteps.start
import com.zenlebex.ui.components.orders.cancel.OrderCancelActivity
import com.zenlebex.ui.components.orders.details.OrderDetailsActivity
import com.zenlebex.ui.components.orders.returns.instruction.OrderReturnInstructionsActivity
import com.zenlebex.ui.components.orders.returns.items.OrderReturnItemsActivity
import com.zenlebex.ui.components.orders.returns.method.ReturnMethodsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AppTestRunner::class)
class OrderJobsTest {
    @Test
    fun orderListPagesAndOffersPaymentForTheUnpaidOrder() {
        val list = orderList(start())
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(10, recycler.adapter!!.itemCount)
        val unpaid = rows(list, R.id.recyclerView)[1]
        assertTrue(texts(unpaid).containsAll(listOf("Bestellnummer: 7000002-01", "52,85\u00a0€", "Bestellung bezahlen")))
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.orderBadge).visibility)
        assertEquals(View.GONE, rows(list, R.id.recyclerView)[0].findViewById<View>(R.id.orderBadge).visibility)

        recycler.scrollToPosition(9)
        AppHarness.idleUntil { recycler.adapter!!.itemCount == 12 }
        assertEquals(12, recycler.adapter!!.itemCount)

        unpaid.findViewById<View>(R.id.btnPayment).performClick()
        val pay = AppHarness.nextStarted(list)!!
        assertEquals(CheckoutActivity::class.java.name, pay.component!!.className)
        assertEquals("7000002-01", pay.getStringExtra("order_id"))
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun orderDetailsShowTheOrderItsParcelsAndOpenAnInvoice() {
        OrderSteps.installPdfViewer()
        val details = details(orderList(start()), "7000003")
        assertTrue(texts(details).containsAll(listOf("Übersicht", "Pakete", "Bestellnummer: 7000003-02", "Tischdecke aus Leinen")))
        details.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        AppHarness.idleUntil(300)
        assertTrue(texts(details).containsAll(listOf("Paket 1", "Paket 2", "Versand mit: HERMES", "Sendungsverfolgung")))

        details.findViewById<View>(R.id.itemOrderOrderInfoInvoice).performClick()
        AppHarness.idleUntil(300)
        val dialog = details.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("InvoiceSelection") as DialogFragment
        val invoices = dialog.requireView().findViewById<RecyclerView>(R.id.rvInvoices)
        assertEquals(2, invoices.adapter!!.itemCount)
        invoices.getChildAt(1).performClick()
        AppHarness.idleUntil { shadowOf(details).peekNextStartedActivity() != null }
        val view = AppHarness.nextStarted(details)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("com.zenlebex.provider", view.data!!.authority)
        assertTrue(File(details.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "invoice.pdf").readText().contains("rechnung-7000003-02"))
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun cancellingOneItemOfAnOpenOrder() {
        val details = details(orderList(start()), "7000001")
        details.findViewById<View>(R.id.orderCancelButton).performClick()
        val cancel = next(details, OrderCancelActivity::class.java)
        AppHarness.idleUntil { texts(cancel).contains("Ledersandalen") }
        val action = cancel.findViewById<android.widget.Button>(R.id.buttonAction)
        action.performClick()
        assertEquals("alle Artikel stornieren", action.text)
        cancel.findViewById<View>(R.id.btnDeselect).performClick()
        rows(cancel, R.id.recyclerViewProductItems).first { texts(it).contains("Ledersandalen") }.findViewById<View>(R.id.checkbox).performClick()
        action.performClick()
        assertTrue(texts(alert().window!!.decorView).contains("Möchtest du 1 Artikel stornieren?"))
        confirm()
        AppHarness.idleUntil { texts(alert().window!!.decorView).contains("Deine Stornierung wurde angefragt.") }
        confirm()

        val items = OrderSteps.serverOrderGroup("7000001").getAsJsonArray("orderItems").map { it.asJsonObject }
        assertEquals(listOf("Ledersandalen"), items.filter { it["cancelationState"].asString == "CANCELED" }.map { it["name"].asString })
        shadowOf(details).receiveResult(cancel.intent, shadowOf(cancel).resultCode, shadowOf(cancel).resultIntent)
        val again = next(details, OrderDetailsActivity::class.java)
        AppHarness.idleUntil { texts(again).contains("Stornos") }
        assertTrue(texts(again).containsAll(listOf("Stornos", "Storniert", "Stornierte Artikel")))
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun returningAnItemWithAReasonByLabel() {
        OrderSteps.installPdfViewer()
        val details = details(orderList(start()), "7000003")
        details.findViewById<View>(R.id.orderReturnButton).performClick()
        val items = next(details, OrderReturnItemsActivity::class.java)
        assertTrue(texts(items).none { it == "Rücksendung an den Händler" })
        rows(items, R.id.recyclerViewReturnItems).first { texts(it).contains("Wickelkleid aus Jersey") }.findViewById<View>(R.id.checkbox).performClick()
        AppHarness.idleUntil { items.supportFragmentManager.findFragmentByTag("ReturnReasonsDialog")?.view?.let { texts(it).size > 2 } == true }
        val reasons = items.supportFragmentManager.findFragmentByTag("ReturnReasonsDialog")!!.requireView()
        reasons.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performClick()
        AppHarness.idleUntil(300)
        assertTrue(texts(items).contains("Passt nicht"))
        items.findViewById<View>(R.id.buttonNext).performClick()

        val methods = next(items, ReturnMethodsActivity::class.java)
        rows(methods, R.id.recyclerViewReturnMethods)[1].findViewById<View>(R.id.returnMethodRadioButton).performClick()
        methods.findViewById<View>(R.id.buttonConfirmReturns).performClick()
        AppHarness.idleUntil { shadowOf(methods).peekNextStartedActivity() != null }
        val instructions = next(methods, OrderReturnInstructionsActivity::class.java)
        instructions.findViewById<View>(R.id.btnReturnSlip).performClick()
        AppHarness.idleUntil { shadowOf(instructions).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, AppHarness.nextStarted(instructions)!!.action)
        assertTrue(File(instructions.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Ruecksendeschein.pdf").readText().contains("ruecksendeschein-RMA"))

        val returned = OrderSteps.serverOrderGroup("7000003").getAsJsonArray("orderItems").map { it.asJsonObject }.filter { it["returnState"].asString == "RETURNED" }
        assertEquals(listOf("Wickelkleid aus Jersey" to "R02"), returned.map { it["name"].asString to it["returnReason"].asString })
        instructions.findViewById<View>(R.id.cardBackTo).performClick()
        val again = next(instructions, OrderDetailsActivity::class.java)
        AppHarness.idleUntil { texts(again).contains("Retouren") }
        assertTrue(texts(again).containsAll(listOf("Retouren", "Retoure angemeldet", "Rücksendungen")))
    }
}
