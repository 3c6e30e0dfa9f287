/*
 * Covers adding a product to the basket from the details screen. The action or size field opens a
 * size picker dialog, picking a row adds the item, and the outcome is a reservation sheet, a
 * short-delivery message or the guest-limit sheet. Dialogs are looked up by fragment tag and
 * clicked directly. ProductSteps.settle runs after each click so dialogs and server answers have
 * arrived before the next step. BasketManager's singleton is reset before each test so no earlier
 * basket or countdown leaks in.
 */
package com.zenlebex.ui.components.basket

import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.basket2.LocalBasketEntry
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.product.ProductSteps
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import io.reactivex.rxjava3.schedulers.Schedulers

/** The details' basket button, the size it asks for, then the reservation sheet with the shipping-free promotion. */
@RunWith(AppTestRunner::class)
class AddToBasketTest {
    @Before
    fun fresh() = BasketSteps.freshBasketManager()

    private fun pickSize(details: ProductDetailsActivity, position: Int) {
        // The size picker is found by its tag. The cast throws if that tag holds no
        // DialogFragment.
        val sizes = (details.supportFragmentManager.findFragmentByTag("VariantSelector") as DialogFragment)
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Under Robolectric the list is not laid out on its own. Measuring it and laying it out at
        // 720x1280 gives it view holders; without this findViewHolderForAdapterPosition returns
        // null and the !! throws.
        sizes.measure(0, 0)
        sizes.layout(0, 0, 720, 1280)
        sizes.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ProductSteps.settle()
    }

    /**
     * Returns the reservation sheet's view, or null when no "BasketReservationDialog" was added,
     * as happens for a guest who is already at the limit.
     */
    private fun addSize(details: ProductDetailsActivity, position: Int): View? {
        details.findViewById<View>(R.id.actionButton).performClick()
        ProductSteps.settle()
        pickSize(details, position)
        return details.supportFragmentManager.findFragmentByTag("BasketReservationDialog")?.requireView()
    }

    /**
     * Size and quantity are picked first, from sizeText and counterText, and only then does the
     * action button add. quantityRow is a list row index: row 1 asks for 2, as the stored quantity
     * of 2 in the guest test shows.
     */
    private fun addSizeAndQuantity(details: ProductDetailsActivity, size: Int, quantityRow: Int) {
        details.findViewById<View>(R.id.sizeText).performClick()
        ProductSteps.settle()
        pickSize(details, size)
        details.findViewById<View>(R.id.counterText).performClick()
        ProductSteps.settle()
        (details.supportFragmentManager.findFragmentByTag("QuantitySelector") as DialogFragment).requireView()
            .findViewById<ListView>(R.id.listView).performItemClick(null, quantityRow, quantityRow.toLong())
        details.findViewById<View>(R.id.actionButton).performClick()
        ProductSteps.settle()
    }

    @Test
    fun aMembersSheetTellsWhatIsMissingForFreeShippingAndOpensItsProducts() {
        ProductSteps.login()
        val details = ProductSteps.openProductLink("g-1001")
        // The sheet's texts are compared in order. The missing 10,05 € and the promotion action
        // are what the next steps use.
        val sheet = addSize(details, 1)!!
        // The title is the shop configuration's, handed on by the details.
        assertEquals(listOf("Im Warenkorb", "Der Artikel ist jetzt für dich reserviert. Schließe deine Bestellung ab, bevor die Reservierung abläuft.",
            "Noch 10,05 € bis zum Gratisversand", "Artikel ab 10,05 € entdecken", "Zum Warenkorb", "Weiter einkaufen"), BasketSteps.shown(sheet))
        sheet.findViewById<View>(R.id.promotionAction).performClick()
        // Only the started intent is checked; the product list activity itself is never built.
        assertEquals(ProductSetActivity::class.java.name, AppHarness.nextStarted(details)?.component?.className)
        // Past the free-shipping line the promotion has no action, so the sheet shows no empty button.
        val free = addSize(ProductSteps.openProductLink("g-1002", firstStart = false), 0)!!
        assertTrue("Deine Bestellung ist versandkostenfrei" in BasketSteps.shown(free))
        assertEquals(View.GONE, free.findViewById<View>(R.id.promotionAction).visibility)
    }

    @Test
    fun aGuestsSheetOpensTheBasketWithTheEntryInTheChosenQuantity() {
        val details = ProductSteps.openProductLink("g-1001")
        addSizeAndQuantity(details, 1, 1)
        details.supportFragmentManager.findFragmentByTag("BasketReservationDialog")!!.requireView()
            .findViewById<View>(R.id.btnPositive).performClick()
        val basket = ProductSteps.next(details, BasketActivity::class.java)
        assertTrue(BasketSteps.shown(basket).containsAll(listOf("Leinenkleid mit Gürtel", "39,95 €")))
        // Guest entries are stored under the empty user id. Quantity 2 comes from quantity row 1.
        assertEquals(listOf(2), B4FApp.instance.serviceContainer.createStorage().database.basketDao().getBasketByUser("")
            .subscribeOn(Schedulers.io()).blockingGet().map { it.quantity })
    }

    @Test
    fun whenLessComesInThanAskedTheMessageSaysHowMany() {
        // The member's server basket first gets one unit of a g-1001 variant. The later request
        // for 2 can then be met only in part, and the message names both numbers.
        BasketSteps.http("POST", "user/basket/entry", ProductSteps.login(), "variantID=v-1001-xl&quantity=1&initiallyAddedFrom=test")
        val details = ProductSteps.openProductLink("g-1001")
        addSizeAndQuantity(details, 3, 1)
        assertTrue("Statt 2 konnte nur 1 Artikel hinzugefügt werden." in ProductSteps.shown(details))
    }

    @Test
    fun aGuestWithThreeEntriesGetsTheLimitSheetWithTheLogin() {
        // The ids are derived from the variant: substring(2, 6) of "v-1002-38" is "1002", giving
        // "p-1002" and "g-1002". This yields three distinct guest entries.
        listOf("v-1002-38", "v-2001-41", "v-3001-135").forEach {
            B4FApp.instance.serviceContainer.createStorage().addLocalBasketEntry(LocalBasketEntry(variantId = it, productId = "p-" + it.substring(2, 6),
                globalProductId = "g-" + it.substring(2, 6), quantity = 1, maxCountPerOrder = 2)).subscribeOn(Schedulers.io()).blockingGet()
        }
        val details = ProductSteps.openProductLink("g-1001")
        // At three guest entries no reservation sheet appears; the "local-basket" sheet is shown
        // instead.
        assertNull(addSize(details, 1))
        val sheet = details.supportFragmentManager.findFragmentByTag("local-basket")!!.requireView()
        assertTrue(BasketSteps.shown(sheet).containsAll(listOf("Als Gast kannst du bis zu 3 Artikel in den Warenkorb legen. Melde dich an, um mehr zu reservieren.", "Anmelden")))
    }
}
