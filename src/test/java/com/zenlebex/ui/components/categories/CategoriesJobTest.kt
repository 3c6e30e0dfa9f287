/*
 * Drives the categories tab as a logged-in user. It checks the tab's headings and categories, then
 * taps the first two promoted cards and the search field and checks the activity each tap starts.
 * It then opens the first category and checks its product list. Every tap is checked through the
 * next started intent that the harness reports for the main screen, so the steps run in this order
 * against the same main activity.
 */
package com.zenlebex.ui.components.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity
import com.zenlebex.ui.components.product.ProductSteps
import com.zenlebex.ui.components.product.list.CatalogueSteps
import com.zenlebex.ui.components.product.list.CatalogueSteps.laid
import com.zenlebex.ui.components.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels

@RunWith(AppTestRunner::class)
class CategoriesJobTest {
    @Test
    fun categoriesTabListsTheCategoriesPromotionsAndOpensTheirProductsAndSearch() {
        ProductSteps.login()
        val main = CatalogueSteps.categoriesTab()
        // shown gives the texts currently on screen; containsAll checks only that each name is
        // present, not their order.
        assertTrue(ProductSteps.shown(main).containsAll(listOf("Bestseller der Woche", "Outlet-Lieblinge", "Damen", "Herren", "Wohnen & Genuss")))

        // Bestsellers open the swipe module, other promotions their product set; the search field opens search.
        val cards = main.findViewById<RecyclerView>(R.id.promotedProductCardsRecyclerView).laid()
        // The first card is the bestsellers module, so its click must start the swipe activity by
        // class name.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SwipeToLikeActivity::class.java.name, AppHarness.nextStarted(main)!!.component!!.className)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second card passes its filter criteria as a Parceler-wrapped extra, so it is
        // unwrapped before its product set id is compared.
        val outlet = AppHarness.nextStarted(main)!!.getParcelableExtra<android.os.Parcelable>("products_filter_criteria")
        assertEquals("outlet-outlet", Parcels.unwrap<ProductsFilterCriteria>(outlet).productSetId)
        main.findViewById<View>(R.id.textViewSearch).performClick()
        assertEquals(SearchActivity::class.java.name, AppHarness.nextStarted(main)!!.component!!.className)

        // A category shows all its products, the fifth from the second page (pages of 4).
        val damen = CatalogueSteps.openCategory(main, 0)
        // "5 Artikel" is the category's count, and all five names must appear, including the one
        // that only arrives with the second page.
        assertTrue(ProductSteps.shown(damen).containsAll(listOf("Damen", "5 Artikel", "Leinenkleid mit Gürtel",
            "Maxikleid mit Blumenprint", "Wickelkleid aus Jersey", "Ledersandalen", "Ballerinas aus Veloursleder")))
        // Exactly one occurrence is required, so loading the second page must not repeat an item
        // that is already listed.
        assertEquals(1, ProductSteps.shown(damen).count { it == "Ledersandalen" })
    }
}
