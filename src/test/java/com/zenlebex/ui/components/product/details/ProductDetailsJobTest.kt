/*
 * Follows one basket flow from a product link. The member is logged in before the link opens, so
 * the app starts with a stored token and the returned token can later read the basket. The test
 * then drives the size sheet that the basket button opens, and checks the result both on screen
 * and in the basket the stub server holds.
 */
package com.zenlebex.ui.components.product.details

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProductDetailsJobTest {
    @Test
    fun productLinkOpensDetailsAndAddsThePickedSizeToTheBasket() {
        val token = ProductSteps.login()
        val details = ProductSteps.openProductLink("g-1001")
        assertTrue(ProductSteps.shown(details).containsAll(listOf("Leinenkleid mit Gürtel", "39,95 €*", "Artikelnummer: g-1001")))

        // Without a size the basket button asks for one; the pick then goes to the basket.
        val basketButton = details.findViewById<View>(R.id.actionButton)
        assertTrue(basketButton.isEnabled)
        basketButton.performClick()
        ProductSteps.settle()
        val sizes = details.supportFragmentManager.findFragmentByTag("VariantSelector") as DialogFragment
        // The size table is the shop's page for the product's category.
        sizes.requireView().findViewById<View>(R.id.llSizeChart).performClick()
        assertEquals("https://www.shop.example/seiten/groessentabelle/damen", AppHarness.nextStarted(details)?.getStringExtra("url"))
        val list = sizes.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Dialog lists are not laid out on their own here. Measuring and laying the list out at
        // 720x1280 creates view holders, so the position lookups below find rows.
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        // Position 1 is expected to be size M, whose variant the basket must then contain.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ProductSteps.settle()

        assertTrue("M" in ProductSteps.shown(details))
        // The basket JSON is fetched with the login's token. It must contain the M variant, which
        // shows that the pick reached the server and not only the screen.
        assertTrue("\"variantId\":\"v-1001-m\"" in ProductSteps.http("GET", "user/basket", token))
    }
}
