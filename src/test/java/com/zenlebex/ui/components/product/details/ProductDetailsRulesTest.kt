/*
 * Checks the limits the details screen puts on buying. A sold-out size row is disabled, and the
 * amount sheet offers only as many amounts as the chosen size allows. A fully sold-out product
 * leaves the basket button disabled. sheetRows finds a dialog fragment by tag and lays out its
 * list, so view holders exist for position lookups.
 */
package com.zenlebex.ui.components.product.details

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProductDetailsRulesTest {
    private fun ProductDetailsActivity.sheetRows(tag: String): RecyclerView {
        val sheet = supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        return sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            measure(0, 0)
            layout(0, 0, 720, 1280)
        }
    }

    @Test
    fun soldOutSizesCannotBePickedAndAmountsStopAtTheSizesMaximum() {
        val details = ProductSteps.openProductLink("g-1001")
        // Tapping the size text opens the size sheet directly, without going through the basket
        // button.
        details.findViewById<View>(R.id.sizeText).performClick()
        ProductSteps.settle()
        val sizes = details.sheetRows("VariantSelector")
        // Position 2 is size L, which is sold out for g-1001. Its row must be disabled so it
        // cannot be picked.
        val soldOut = sizes.findViewHolderForAdapterPosition(2)!!.itemView
        assertFalse(soldOut.isEnabled)
        assertEquals("L", soldOut.findViewById<TextView>(R.id.txtSize).text)

        // Picking position 3 sets the size whose stock caps the amount sheet.
        sizes.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ProductSteps.settle()
        details.findViewById<View>(R.id.counterText).performClick()
        ProductSteps.settle()
        val amounts = (details.supportFragmentManager.findFragmentByTag("QuantitySelector") as DialogFragment)
            .requireView().findViewById<ListView>(R.id.listView)
        // The amount list has exactly 2 entries, the maximum for the picked size.
        assertEquals(2, amounts.adapter.count)
    }

    @Test
    fun aSoldOutProductCannotGoToTheBasket() {
        // g-2003 still opens normally, as its article number shows, but with nothing in stock its
        // basket button is disabled.
        val details = ProductSteps.openProductLink("g-2003")
        assertTrue("Artikelnummer: g-2003" in ProductSteps.shown(details))
        assertFalse(details.findViewById<View>(R.id.actionButton).isEnabled)
    }
}
