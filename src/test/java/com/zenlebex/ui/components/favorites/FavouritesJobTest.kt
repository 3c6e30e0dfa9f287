/*
 * Checks favourites for a logged-in user across screens. A heart set on the product details
 * reaches the server and the favourites tab. From that tab's row the product goes into the basket
 * with the first size, and it is then deleted again. A favourite made on the server shows on a
 * product set row, and a heart set on a row shows on its details. Screens are reached through deep
 * links and the bottom navigation, and server state is checked with direct HTTP calls using the
 * login token.
 */
package com.zenlebex.ui.components.favorites

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FavouritesJobTest {
    /**
     * Collects every fragment depth first, each parent before its children, so fragments held by
     * child managers are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Measures and lays the list out in a 720 by 1280 frame so view holders exist for the visible
     * rows; the !! throws for a position that was not bound.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 720, 1280)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun heartOnDetailsShowsInTheFavouritesTabWhichAddsToBasketAndRemoves() {
        val token = ProductSteps.login()
        val details = ProductSteps.openProductLink("g-1001")
        details.findViewById<View>(R.id.iconFavorite).performClick()
        ProductSteps.settle()
        // The product id is searched as a quoted JSON string in the favourites response.
        assertTrue("\"g-1001\"" in ProductSteps.http("GET", "user/favorites", token))

        val main = AppHarness.launchAccepted()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_favorites
        // The longer settle gives the tab time to load the favourites from the server.
        ProductSteps.settle(3_000)
        assertTrue(ProductSteps.shown(main).containsAll(listOf("Lindholm", "Leinenkleid mit Gürtel", "39,95 €")))

        // The row's basket button asks for a size; the first one goes to the basket.
        val favourites = all(main.supportFragmentManager).filterIsInstance<FavoritesFragment>().single()
        val list = favourites.requireView().findViewById<RecyclerView>(R.id.recyclerViewFavorites)
        list.row(0).findViewById<View>(R.id.addToBasketBtn).performClick()
        ProductSteps.settle()
        // The size dialog is found by tag in the favourites fragment's child manager, and its
        // first row must put variant v-1001-s in the basket.
        val sizes = favourites.childFragmentManager.findFragmentByTag("QuantitySelector") as DialogFragment
        sizes.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        ProductSteps.settle()
        assertTrue("\"variantId\":\"v-1001-s\"" in ProductSteps.http("GET", "user/basket", token))

        // The row's heart selects it; delete in the action bar removes it on the server.
        list.row(0).findViewById<View>(R.id.favorite).performClick()
        ProductSteps.settle()
        // The delete action is looked up from the window's decor view because it sits in the
        // action bar, outside the fragment's views.
        main.window.decorView.findViewById<View>(R.id.menuFavouriteDelete).performClick()
        ProductSteps.settle()
        assertFalse("\"g-1001\"" in ProductSteps.http("GET", "user/favorites", token))
    }

    @Test
    fun aRowsHeartShowsOnTheDetailsAndAFavouriteMadeElsewhereOnItsRow() {
        val token = ProductSteps.login()
        // As a like on the swipe cards leaves it: a favourite on the server, which the row shows.
        ProductSteps.http("POST", "user/favorites", token, "globalProductId=g-1002")
        AppHarness.launchAccepted()
        // The product set is opened through a deep link to the main activity, which starts the set
        // screen; that started intent is waited for and then built.
        val main = AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/l/productset/campaign-sommerkleider")))
        AppHarness.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val set = ProductSteps.next(main, ProductSetActivity::class.java)
        val list = set.findViewById<RecyclerView>(R.id.recyclerViewProducts)
        fun heart(position: Int) = list.row(position).findViewById<View>(R.id.iconFavorite)
        // Row 2 is the favourite made on the server. Row 1 is hearted in the app, and its details
        // must then show the heart selected.
        assertTrue(heart(2).isSelected)

        heart(1).performClick()
        ProductSteps.settle()
        list.row(1).performClick()
        val details = ProductSteps.next(set, ProductDetailsActivity::class.java)
        assertTrue(details.findViewById<View>(R.id.iconFavorite).isSelected)
    }
}
