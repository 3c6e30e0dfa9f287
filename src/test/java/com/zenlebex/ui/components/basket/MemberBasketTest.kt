/*
 * Tests the member basket against the basket the stub server keeps. openWith puts one entry into
 * the server basket over HTTP, logs the member in and opens the basket from the home toolbar.
 * After each UI action the server basket or favourites are read back over HTTP, so every check
 * covers both the screen and the server state.
 */
package com.zenlebex.ui.components.basket

import android.view.View
import app.basket4.BasketFragment
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.basket.BasketSteps.http
import com.zenlebex.ui.components.basket.BasketSteps.page
import com.zenlebex.ui.components.basket.BasketSteps.settle
import com.zenlebex.ui.components.basket.BasketSteps.shown
import com.zenlebex.ui.components.basket.BasketSteps.tapSheetRow
import com.zenlebex.ui.components.checkout.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The member basket, opened from the basket badge, against the basket the stub server keeps. */
@RunWith(AppTestRunner::class)
class MemberBasketTest {
    @Before
    fun fresh() = BasketSteps.freshBasketManager()

    /**
     * Fetched when the test instance is built; JUnit creates one instance per test, so each test
     * has its own token.
     */
    private val token = BasketSteps.token()

    /**
     * The entry is posted before login and launch, so the first basket load already contains it.
     * The wait for "Damen" makes sure the home screen is loaded before the badge is tapped.
     */
    private fun openWith(variant: String): Pair<BasketActivity, BasketFragment> {
        http("POST", "user/basket/entry", token, "variantID=$variant&quantity=1&initiallyAddedFrom=test")
        BasketSteps.login(token)
        val main = AppHarness.launchAccepted()
        AppHarness.idleUntil { "Damen" in shown(main) }
        val basket = BasketSteps.openBasket(main)
        return basket to basket.page()
    }

    @Test
    fun changeQuantityCheckoutAndMoveToFavourites() {
        val (basket, page) = openWith("v-1001-s")
        assertTrue(shown(basket).containsAll(listOf("Leinenkleid mit Gürtel", "Größe: S", "1",
            "Noch 10,05 € bis zum Gratisversand", "50,00 €", "44,90 €")))

        page.requireView().findViewById<View>(R.id.basketProductQuantity).performClick()
        settle()
        // AmountDialog row 1 asks for quantity 2. The server then holds 2, and the totals and
        // free-shipping line on screen follow.
        tapSheetRow(page, "AmountDialog", 1)
        assertTrue(http("GET", "user/basket", token).contains("\"quantity\":2"))
        assertTrue(shown(basket).containsAll(listOf("Deine Bestellung ist versandkostenfrei", "100,00 €", "79,90 €")))

        page.requireView().findViewById<View>(R.id.basket_toCheckout).performClick()
        // Only the started intent is checked, so the basket stays on top for the delete that
        // follows.
        assertEquals(CheckoutActivity::class.java.name, AppHarness.nextStarted(basket)?.component?.className)

        page.requireView().findViewById<View>(R.id.basketProductDelete).performClick()
        settle()
        // Row 0 of the delete sheet moves the entry to favourites. The server then lists it as a
        // favourite, the basket is empty and the empty-basket text shows.
        tapSheetRow(page, "ActionDialog", 0)
        assertTrue(http("GET", "user/favorites", token).contains("\"globalProductId\":\"g-1001\""))
        assertTrue(http("GET", "user/basket", token).contains("\"basketEntries\":[]"))
        assertTrue("Dein Warenkorb ist leer" in shown(basket))
    }

    @Test
    fun moreThanTheStockLeftTellsHowManyCameIn() {
        val (basket, page) = openWith("v-1002-40")
        page.requireView().findViewById<View>(R.id.basketProductQuantity).performClick()
        settle()
        // Row 2 asks for 3 of a variant that has only one unit left. The server keeps 1, and the
        // dialog's message names both numbers.
        tapSheetRow(page, "AmountDialog", 2)
        assertTrue(http("GET", "user/basket", token).contains("\"quantity\":1"))
        assertTrue("Statt 3 konnte nur 1 Artikel hinzugefügt werden." in shown(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue("1" in shown(basket))
    }
}
