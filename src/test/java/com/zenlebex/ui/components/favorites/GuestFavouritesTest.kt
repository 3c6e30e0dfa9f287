/*
 * Checks a guest's favourite: without a login, a heart on the details screen is kept in the app's
 * favourites session, and the favourites tab shows its welcome container instead of the list.
 */
package com.zenlebex.ui.components.favorites

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GuestFavouritesTest {
    @Test
    fun aGuestsHeartIsKeptInTheAppAndTheFavouritesTabAsksToLogIn() {
        val details = ProductSteps.openProductLink("g-1001")
        val heart = details.findViewById<View>(R.id.iconFavorite)
        heart.performClick()
        ProductSteps.settle()
        assertTrue(heart.isSelected)
        // The id is checked in the in-app session, because a guest has no server token.
        assertTrue(B4FApp.instance.serviceContainer.favoritesSession.get().contains("g-1001"))

        val main = AppHarness.launchAccepted()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_favorites
        ProductSteps.settle()
        // isShown needs the view and all its parents to be visible, so these two checks tell which
        // of the two alternatives the tab displays.
        assertTrue(main.findViewById<View>(R.id.flWelcomeContainer).isShown)
        assertFalse(main.findViewById<View>(R.id.recyclerViewFavorites).isShown)
    }
}
