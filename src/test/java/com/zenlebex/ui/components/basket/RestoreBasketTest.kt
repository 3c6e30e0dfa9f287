/*
 * Tests the basket screen's second tab, which lists guest entries flagged restorable in the local
 * database. Rows are saved straight into storage before the launch, then restored, deleted or
 * moved one by one or in edit mode. After each step the restorable and non-restorable rows are
 * read back to check where each entry ended up. The second test fills the basket to the guest
 * limit so a restore is refused.
 */
package com.zenlebex.ui.components.basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basket.restore.RestoreBasketFragment
import app.basket2.LocalBasketEntry
import com.google.android.material.tabs.TabLayout
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.basket.BasketSteps.page
import com.zenlebex.ui.components.basket.BasketSteps.settle
import com.zenlebex.ui.components.basket.BasketSteps.shown
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The restore tab of the basket screen, with the items a guest took out of the basket. */
@RunWith(AppTestRunner::class)
class RestoreBasketTest {
    @Before
    fun fresh() = BasketSteps.freshBasketManager()

    /**
     * The same storage the basket screen reads, so rows saved here are what the restore tab lists.
     */
    private val store = B4FApp.instance.serviceContainer.createStorage()

    /**
     * Sorted variant ids of the guest rows with the given restorable flag. false means the entry
     * is back in the basket.
     */
    private fun rows(restorable: Boolean) = store.database.basketDao().getBasketLocal("", restorable)
        .subscribeOn(Schedulers.io()).blockingGet().map { it.variantId }.sorted()

    /**
     * Saves one guest entry with quantity 1. The global product id is built from the product id,
     * e.g. "p-1001" gives "g-1001".
     */
    private fun save(variant: String, product: String, restorable: Boolean) = store.addLocalBasketEntry(LocalBasketEntry(
        variantId = variant, productId = product, globalProductId = "g" + product.drop(1), quantity = 1, maxCountPerOrder = 2,
        restorable = restorable)).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Tab index 1 is the restore tab. settle lets its list load before the fragment is returned.
     */
    private fun openRestoreTab(): Pair<BasketActivity, RestoreBasketFragment> {
        val basket = BasketSteps.openBasket(AppHarness.launchAccepted())
        basket.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle()
        return basket to basket.page()
    }

    @Test
    fun restoreOneDeleteOneAfterAskingAndMoveTheSelected() {
        // What removing them from the guest basket left: restorable rows.
        listOf("v-1001-s" to "p-1001", "v-1002-38" to "p-1002", "v-2001-41" to "p-2001").forEach { save(it.first, it.second, true) }
        val (basket, page) = openRestoreTab()
        val list = page.requireView().findViewById<RecyclerView>(R.id.restoreBasketList)
        // Looks up a view in the list's row i. It throws if that row has no holder yet.
        fun row(i: Int, id: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id)
        assertTrue(shown(page.requireView()).containsAll(listOf("Leinenkleid mit Gürtel", "Maxikleid mit Blumenprint", "3 Artikel")))

        // Row 0's own move button puts that entry back in the basket, so it leaves the restorable
        // rows and the count drops from 3 to 2.
        row(0, R.id.moveToBasket).performClick()
        settle()
        assertEquals(listOf("v-1001-s"), rows(false))
        assertTrue("2 Artikel" in shown(page.requireView()))

        // Edit mode lets rows be selected. Removing the selection only asks first, so the rows are
        // unchanged until button1 confirms.
        shadowOf(basket).clickMenuItem(R.id.menuEdit)
        settle()
        row(0, R.id.basketItem).performClick()
        page.requireView().findViewById<View>(R.id.removeFromBasket).performClick()
        settle()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(shown(ask.window!!.decorView).contains("Möchtest du die Artikel entfernen?"))
        assertEquals(listOf("v-1002-38", "v-2001-41"), rows(true))
        ask.findViewById<View>(android.R.id.button1).performClick()
        settle()
        // Only the selected first row was deleted; the other restorable row is untouched.
        assertEquals(listOf("v-2001-41"), rows(true))

        shadowOf(basket).clickMenuItem(R.id.menuEdit)
        settle()
        // The one remaining row is selected and moved. Both moved entries are now basket rows and
        // the tab shows its empty hint.
        row(0, R.id.basketItem).performClick()
        page.requireView().findViewById<View>(R.id.moveToBasketButton).performClick()
        settle()
        assertEquals(listOf("v-1001-s", "v-2001-41"), rows(false))
        assertTrue("Abgelaufene Artikel erscheinen hier." in shown(page.requireView()))
    }

    @Test
    fun aFullGuestBasketShowsTheLimitSheetWithTheLogin() {
        // Three basket rows fill the guest limit, so restoring a fourth is refused with the limit
        // sheet.
        listOf("v-1002-38" to "p-1002", "v-2001-41" to "p-2001", "v-3001-135" to "p-3001").forEach { save(it.first, it.second, false) }
        save("v-1001-s", "p-1001", true)
        val (_, page) = openRestoreTab()
        page.requireView().findViewById<RecyclerView>(R.id.restoreBasketList).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.moveToBasket).performClick()
        settle()
        val sheet = page.childFragmentManager.findFragmentByTag("local-basket")!!.requireView()
        assertTrue(shown(sheet).containsAll(listOf("Als Gast kannst du bis zu 3 Artikel in den Warenkorb legen. Melde dich an, um mehr zu reservieren.", "Anmelden")))
        // The refused entry stays restorable.
        assertEquals(listOf("v-1001-s"), rows(true))
    }
}
