/*
 * UI tests of product search that open the search screen from the categories tab, type into the
 * search field and read the texts of the suggestion list. The first test checks the catalogue
 * suggestions for a query and that tapping one opens a product set. The second submits eleven
 * searches to build a history, then checks how many entries it keeps and that one can be deleted.
 */
package com.zenlebex.ui.components.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import com.zenlebex.ui.components.product.list.CatalogueSteps
import com.zenlebex.ui.components.product.list.CatalogueSteps.laid
import com.zenlebex.ui.components.product.list.ProductSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SearchJobTest {
    private fun openSearch(): SearchActivity {
        val main = CatalogueSteps.categoriesTab()
        main.findViewById<View>(R.id.textViewSearch).performClick()
        return ProductSteps.next(main, SearchActivity::class.java)
    }

    private fun SearchActivity.type(text: String) {
        findViewById<EditText>(R.id.searchProducts).setText(text)
        // Every change of the text is followed by ProductSteps.settle, so callers read the list
        // only after the app has had time to update it.
        ProductSteps.settle(1_000)
    }

    private fun SearchActivity.suggestions() = findViewById<RecyclerView>(R.id.recyclerView).laid()

    @Test
    fun typingSuggestsFromTheCatalogueAndASuggestionOpensItsProducts() {
        val search = openSearch()
        search.type("lein")
        val list = search.suggestions()
        assertEquals(listOf("Leinenkleid mit Gürtel", "Bettwäsche aus Leinen", "Tischdecke aus Leinen"), AppHarness.texts(list))

        // Position 1 is the second suggestion, "Bettwäsche aus Leinen", which the next assertion
        // expects on the results screen together with "1 Artikel".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val results = ProductSteps.next(search, ProductSetActivity::class.java)
        CatalogueSteps.grid(results)
        assertTrue(ProductSteps.shown(results).containsAll(listOf("1 Artikel", "Hafenhaus", "Bettwäsche aus Leinen")))
    }

    @Test
    fun historyKeepsTheTenNewestSearchesAndDeletesOne() {
        val search = openSearch()
        val field = search.findViewById<EditText>(R.id.searchProducts)
        // Eleven searches are submitted through the keyboard's search action, one more than the
        // history is expected to hold.
        for (i in 1..11) {
            search.type("Suche $i")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            ProductSteps.settle(500)
        }
        // With the field empty, the list is expected to show the history newest first, from Suche
        // 11 down to Suche 2, so Suche 1, the oldest, has been dropped.
        search.type("")
        val history = search.suggestions()
        assertEquals((11 downTo 2).map { "Suche $it" }, AppHarness.texts(history))

        // Row 0 is the newest entry, Suche 11, so deleting it leaves Suche 10 down to Suche 2.
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.suggestionDelete).performClick()
        ProductSteps.settle(1_000)
        assertEquals((10 downTo 2).map { "Suche $it" }, AppHarness.texts(search.suggestions()))
    }
}
