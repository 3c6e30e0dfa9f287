/*
 * Drives the swipe card stack opened from the categories tab's first promoted card. A like stores
 * a favourite on the server and a pass skips a product. The three-stage intro shown on first use
 * is completed once and is then skipped. MotionLayout transitions move only as frames are drawn,
 * so each action is followed by animate, which draws the window repeatedly while time passes.
 */
package com.zenlebex.ui.components.favorites.swipe

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SwipeToLikeJobTest {
    /** The categories tab's swipe module card opens the card stack. */
    private fun openFromCategories(): SwipeToLikeActivity {
        val main = AppHarness.launchAccepted()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_categories
        ProductSteps.settle(3_000)
        val cards = main.findViewById<RecyclerView>(R.id.promotedProductCardsRecyclerView)
        // The list is laid out by hand so the first card's view holder exists to be clicked.
        cards.measure(0, 0)
        cards.layout(0, 0, 720, 1280)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return ProductSteps.next(main, SwipeToLikeActivity::class.java)
    }

    /** Lets the card stack's motion run: frames drawn while its clock goes on. */
    private fun SwipeToLikeActivity.animate() {
        // An offscreen canvas gives the decor view a target to draw into. Thirty rounds of
        // drawing, a short real sleep and settling let the transition's clock advance and its end
        // callbacks run.
        val canvas = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        repeat(30) {
            window.decorView.draw(canvas)
            Thread.sleep(30)
            ProductSteps.settle(100)
        }
    }

    @Test
    fun likeMakesAFavouriteAndPassSkips() {
        val token = ProductSteps.login()
        // Marking the intro as already played in the app's preferences makes the stack start with
        // products; commit writes before the screen opens.
        B4FApp.instance.serviceContainer.createStorage().preferences.edit().putBoolean("isFirstTimeSwipeToLikePlayer", false).commit()
        val swipe = openFromCategories()
        assertTrue("Sneaker Low aus Leder" in ProductSteps.shown(swipe))

        swipe.findViewById<View>(R.id.fabFavorite).performClick()
        swipe.animate()
        // Liking the first card makes g-2001 a favourite on the server.
        assertTrue("\"g-2001\"" in ProductSteps.http("GET", "user/favorites", token))

        swipe.findViewById<View>(R.id.fabDismiss).performClick()
        swipe.animate()
        assertFalse("Runner aus Mesh" in ProductSteps.shown(swipe))
        // Only one favourite exists after the pass, so the pass stored nothing.
        assertEquals(1, Regex("globalProductId").findAll(ProductSteps.http("GET", "user/favorites", token)).count())
    }

    /**
     * Tells whether the given intro stage inside the top card is currently displayed.
     */
    private fun SwipeToLikeActivity.introStage(id: Int) = findViewById<View>(R.id.layoutSwipeTopCard).findViewById<View>(id).isShown

    @Test
    fun theIntroShowsOnceItsThreeSwipesAreDone() {
        ProductSteps.login()
        val swipe = openFromCategories()
        val motion = swipe.findViewById<MotionLayout>(R.id.swipeToLikeLayout)
        // The preference is left unset here, so the intro starts at stage 1.
        assertTrue(swipe.introStage(R.id.onBoardingStage1))

        // Stage 1 asks for a like, stage 2 for a pass (as the drags end), stage 3 for a button.
        motion.transitionToState(R.id.like)
        swipe.animate()
        motion.transitionToState(R.id.pass)
        swipe.animate()
        assertTrue(swipe.introStage(R.id.onBoardingStage3))
        // Under the last intro card lies the first product.
        assertEquals("Sneaker Low aus Leder", swipe.findViewById<TextView>(R.id.bottomCardProductName).text)
        swipe.findViewById<View>(R.id.fabDismiss).performClick()
        swipe.animate()
        // The button on stage 3 ends the intro.
        assertFalse(swipe.introStage(R.id.onBoardingStage3))

        // Opening the stack again skips the intro and shows the first product, so completing the
        // intro lasts beyond the first screen.
        val again = openFromCategories()
        assertFalse(again.introStage(R.id.onBoardingStage1))
        assertTrue("Sneaker Low aus Leder" in ProductSteps.shown(again))
    }
}
