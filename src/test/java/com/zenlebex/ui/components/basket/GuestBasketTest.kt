/*
 * Tests the guest basket kept in the app's local database. Entries are saved through
 * BasketViewModelBase.call, as the add button would, then the basket screen is opened from the
 * home toolbar. Entries are read back directly from the DAO under the empty user id, so the
 * assertions cover what is stored as well as what is shown. The last test logs in and checks the
 * entries move into the server basket.
 */
package com.zenlebex.ui.components.basket

import android.view.View
import app.basket2.LocalBasketEntry
import app.inappmessaging.BasketViewModelBase
import app.setup.AppProvider
import app.setup.DatabaseModule
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.exceptions.LocalBasketLimitException
import com.zenlebex.repository.local.AppDatabase
import com.zenlebex.ui.components.basket.BasketSteps.http
import com.zenlebex.ui.components.basket.BasketSteps.page
import com.zenlebex.ui.components.basket.BasketSteps.settle
import com.zenlebex.ui.components.basket.BasketSteps.shown
import com.zenlebex.ui.components.basket.BasketSteps.tapSheetRow
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.basket5.BasketFragment as GuestBasketFragment

/** The guest basket in the app's Room database, opened from the basket badge. */
@RunWith(AppTestRunner::class)
class GuestBasketTest {
    @Before
    fun fresh() = BasketSteps.freshBasketManager()

    /**
     * add is built from the same storage that the basket screen and rows() read, so its saves show
     * up in both.
     */
    private val app = B4FApp.instance
    private val add = BasketViewModelBase(app.serviceContainer.createStorage(), app.serviceContainer.createNetworkHelper())

    /** What the add-to-basket button saves for a guest (the product page's local save). */
    private fun addAsGuest(variant: String, product: String, price: String = "39.95") =
        Single.fromCallable { add.call(LocalBasketEntry(variantId = variant, productId = product, globalProductId = "g" + product.drop(1),
            name = "Artikel $variant", brand = "Lindholm", size = "M", retailPrice = "89.95", shopPrice = price,
            quantity = 1, maxCountPerOrder = 2)) }.subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Formats each guest row as variant, quantity and an optional restorable mark, e.g. "v-1001-s
     * x2 restorable". Sorting makes the comparison independent of insertion order.
     */
    private fun rows(db: AppDatabase) = db.basketDao().getBasketByUser("").subscribeOn(Schedulers.io()).blockingGet()
        .map { "${it.variantId} x${it.quantity}" + if (it.restorable) " restorable" else "" }.sorted()

    @Test
    fun changeAndRemoveEntriesWhichOutliveARestart() {
        // Two entries with different prices, so each price can be found on screen.
        addAsGuest("v-1001-s", "p-1001")
        addAsGuest("v-2001-41", "p-2001", "59.95")
        val main = AppHarness.launchAccepted()
        val basket = BasketSteps.openBasket(main)
        val page = basket.page<GuestBasketFragment>()
        assertTrue(shown(basket).containsAll(listOf("Artikel v-1001-s", "Artikel v-2001-41", "39,95 €", "59,95 €")))

        page.requireView().findViewById<View>(R.id.basketProductQuantity).performClick()
        settle()
        // AmountDialog row 1 sets the quantity to 2, which the next check finds on screen.
        tapSheetRow(page, "AmountDialog", 1)
        assertTrue("2" in shown(basket))
        // The first row's delete hides the entry, but the database keeps it with restorable set
        // and its quantity of 2, as the reopened rows show.
        page.requireView().findViewById<View>(R.id.basketProductDelete).performClick()
        settle()
        assertTrue("Artikel v-1001-s" !in shown(basket))

        // The next start opens the same database file.
        app.serviceContainer.appDatabase.get().close()
        // The old instance is closed above and a new one is built from DatabaseModule on the same
        // app. Its rows are what a later start would read.
        val reopened = AppProvider(DatabaseModule(app), 2).get() as AppDatabase
        assertEquals(listOf("v-1001-s x2 restorable", "v-2001-41 x1"), rows(reopened))
    }

    @Test
    fun aGuestHoldsThreeEntriesAndOneVariantUpToItsLimit() {
        // Each of the first three distinct variants comes back as (true, ""): accepted, with no
        // message.
        listOf("v-1001-s", "v-1002-38", "v-2001-41").forEach { assertEquals(true to "", addAsGuest(it, "p-" + it.substring(2, 6))) }
        // A fourth distinct variant is refused. blockingGet hands the exception on wrapped, so the
        // check looks at its cause.
        assertTrue(runCatching { addAsGuest("v-3001-135", "p-3001") }.exceptionOrNull()?.cause is LocalBasketLimitException)
        assertEquals(true to "", addAsGuest("v-1001-s", "p-1001"))
        // With maxCountPerOrder 2 the same variant reaches 2 on the second add. A third asks for
        // 3, gets false and a message that only 2 fit.
        assertEquals(false to "Statt 3 konnten nur 2 Artikel hinzugefügt werden.", addAsGuest("v-1001-s", "p-1001"))
    }

    @Test
    fun afterLoginTheGuestBasketMovesIntoTheMemberBasket() {
        addAsGuest("v-1001-s", "p-1001")
        // The token is stored before the launch, so the app starts as a logged-in member with a
        // guest row still present.
        val token = BasketSteps.token()
        BasketSteps.login(token)
        val main = AppHarness.launchAccepted()
        val basket = BasketSteps.openBasket(main)
        assertTrue(http("GET", "user/basket", token).contains("\"variantId\":\"v-1001-s\""))
        assertTrue(shown(basket).containsAll(listOf("Leinenkleid mit Gürtel", "44,90 €")))
        // Once the basket is shown, the entry is on the server (checked above) and no guest rows
        // remain in the database.
        assertEquals(emptyList<String>(), rows(app.serviceContainer.appDatabase.get()))
    }
}
