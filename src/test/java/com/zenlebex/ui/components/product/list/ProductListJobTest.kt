/*
 * Tests the category product list and the outlet tab. It covers sorting, the Compose filter drawer
 * with size, subcategory and price filters, favourites marked from a row, and the error screen for
 * an unknown product set. Screens are reached through CatalogueSteps and ProductSteps. Results are
 * read from the grid after it has been laid out, and for favourites from the stub server too.
 */
package com.zenlebex.ui.components.product.list

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import app.filter.sort.SortBottomSheetFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.CatalogueSteps.composeTexts
import com.zenlebex.ui.components.product.list.CatalogueSteps.laid
import com.zenlebex.ui.components.product.list.CatalogueSteps.tap
import filter.FilterDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ProductListJobTest {
    /**
     * The product names of the category. products() keeps only these, so the other texts on screen
     * are left out.
     */
    private val damen = setOf("Leinenkleid mit Gürtel", "Maxikleid mit Blumenprint", "Wickelkleid aus Jersey", "Ledersandalen",
        "Ballerinas aus Veloursleder")

    /** The products the grid shows once a layout has asked for the next page and it came. */
    private fun products(list: ProductSetActivity): List<String> {
        // The first layout asks for the next page. After the settle, the second layout places the
        // rows it brought, so every loaded product is read.
        CatalogueSteps.grid(list)
        ProductSteps.settle()
        CatalogueSteps.grid(list)
        return ProductSteps.shown(list).filter { it in damen }
    }

    @Test
    fun sortAndTheFilterDrawerChangeWhatTheCategoryListShows() {
        // Row 0 of the categories tab is the category whose five products are listed in damen.
        val list = CatalogueSteps.openCategory(CatalogueSteps.categoriesTab(), 0)
        val screen = list.window.decorView

        // The sort sheet's second option orders by price, from the first page on.
        tap(screen, "Sortierung")
        // The sort sheet can sit in a child fragment manager, so the whole fragment tree is
        // searched, and exactly one sheet is expected.
        val sheet = CatalogueSteps.fragments(list.supportFragmentManager).filterIsInstance<SortBottomSheetFragment>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).laid()
        assertEquals(listOf("Empfehlung", "Preis aufsteigend", "Preis absteigend", "Ersparnis", "Neueste"), AppHarness.texts(options))
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ProductSteps.settle(3_000)
        // Price ascending across all loaded pages, cheapest first.
        assertEquals(listOf("Ballerinas aus Veloursleder", "Wickelkleid aus Jersey", "Ledersandalen",
            "Leinenkleid mit Gürtel", "Maxikleid mit Blumenprint"), products(list))
        // The filter badge counts the sorting alone (the whole category tree is no filter).
        assertTrue(composeTexts(screen).containsAll(listOf("(1)", "Sortierung (1)", "Kategorie")))

        // A size, then a subcategory narrow the list; the drawer counts what is left.
        tap(screen, "Größe")
        // The filter drawer is a dialog fragment. Its chips are tapped through the decor view of
        // its own window, not the list screen.
        val drawer = CatalogueSteps.fragments(list.supportFragmentManager).filterIsInstance<FilterDialogFragment>().single()
        val panel = drawer.requireDialog().window!!.decorView
        tap(panel, "38")
        ProductSteps.settle(2_000)
        // Size 38 leaves 3 products, and the drawer's count must agree with the grid.
        assertTrue("3 Produkte" in composeTexts(panel))
        assertEquals(listOf("Ballerinas aus Veloursleder", "Ledersandalen", "Maxikleid mit Blumenprint"), products(list))
        // "Back or Close" returns from the size page to the drawer's overview, where the category
        // entry is.
        tap(panel, "Back or Close")
        tap(panel, "Kategorie")
        // Damen then Kleider narrows the size-38 results to the one dress.
        tap(panel, "Damen")
        tap(panel, "Kleider")
        ProductSteps.settle(2_000)
        assertEquals(listOf("Maxikleid mit Blumenprint"), products(list))

        // The price slider spans the category's prices; up to 30 € nothing is left.
        tap(panel, "Back or Close")
        // Scrolls the drawer list to index 6 so the price entry is composed and can be tapped.
        CatalogueSteps.scrollTo(panel, 6)
        tap(panel, "Preis")
        val thumbs = CatalogueSteps.sliders(panel)
        // The lower thumb's range spans 17 to 50, the prices within the current filter.
        assertEquals(17f..50f, CatalogueSteps.range(thumbs[0]))
        // A max price past the bound is held at the bound.
        CatalogueSteps.type(panel, 1, "99999999999")
        // Eleven nines typed into the max field leave the upper thumb at 50, the top of its range.
        assertEquals(50f, CatalogueSteps.sliders(panel)[1].config[SemanticsProperties.ProgressBarRangeInfo].current)
        CatalogueSteps.drag(thumbs[1], 30f)
        // Up to 30 nothing matches. The grid shows its empty text, and the drawer shows 0
        // products.
        assertTrue("Keine Artikel für diese Filter gefunden." in ProductSteps.shown(list) && "0 Produkte" in composeTexts(panel))
        // Löschen on the price page clears only the price. Size and subcategory still apply, so
        // the single dress returns.
        tap(panel, "Löschen")
        ProductSteps.settle(2_000)
        assertEquals(listOf("Maxikleid mit Blumenprint"), products(list))

        // "Alle löschen" on the overview brings every product back.
        tap(panel, "Back or Close")
        tap(panel, "Alle löschen")
        ProductSteps.settle(2_000)
        // After every filter is cleared, all five products of the category are shown again.
        assertEquals(5, products(list).size)
    }

    @Test
    fun outletTabListsTheOutletSet() {
        val main = AppHarness.launchAccepted()
        // Selecting the outlet item in the bottom navigation loads the outlet set. The grid is
        // then laid out, so its rows and item count can be read.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_outlet
        ProductSteps.settle(3_000)
        CatalogueSteps.grid(main)
        assertTrue(ProductSteps.shown(main).containsAll(listOf("2 Artikel", "Oxfordhemd Regular Fit", "Ballerinas aus Veloursleder")))
    }

    @Test
    fun heartMarksAFavouriteRowOpensDetailsAndAFailedLoadShowsTheError() {
        val token = ProductSteps.login()
        AppHarness.launchAccepted()
        // Opens a product set from a shop link in the running app. It waits for the started intent
        // before building the list screen.
        fun open(set: String): ProductSetActivity {
            val main = AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/l/productset/$set")))
            AppHarness.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
            return ProductSteps.next(main, ProductSetActivity::class.java)
        }
        val list = open("v-herren")
        // Position 1 of the v-herren grid is product g-2001, the one the heart marks.
        val row = CatalogueSteps.grid(list).findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<View>(R.id.iconFavorite).performClick()
        ProductSteps.settle()
        // The favourite must reach the server's favourites list, read with the login's token, and
        // the list must also show its confirmation text.
        assertTrue("\"g-2001\"" in ProductSteps.http("GET", "user/favorites", token))
        assertTrue("Zu den Favoriten hinzugefügt" in ProductSteps.shown(list))
        row.performClick()
        assertEquals(ProductDetailsActivity::class.java.name, AppHarness.nextStarted(list)!!.component!!.className)

        // A set the server does not know must show the error text with a retry button.
        val missing = open("campaign-gibt-es-nicht")
        assertTrue(ProductSteps.shown(missing).containsAll(listOf("Da ist etwas schiefgelaufen", "Erneut versuchen")))
    }
}
