/*
 * Tests the image gallery opened from the product details pager. Tapping the pager's second child
 * must start the gallery on that same page, and its close button must finish it. The second test
 * keeps the gallery's ActivityController so it can call recreate, as a rotation does, and then
 * checks that every page still loads its image.
 */
package com.zenlebex.ui.components.product.details.images

import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ProductImagesJobTest {
    @Test
    fun tapOnTheDetailsImageOpensTheGalleryOfAllItsImages() {
        val details = ProductSteps.openProductLink("g-1001")
        // Child 1 of the details pager is tapped, so the gallery is expected to open at page 1.
        details.findViewById<ViewPager>(R.id.pager).getChildAt(1).performClick()

        val gallery = ProductSteps.next(details, ProductImagesActivity::class.java)
        val pages = gallery.findViewById<ViewPager>(R.id.imagePager)
        // g-1001 has 3 images, and the gallery must hold all of them while starting at the tapped
        // page.
        assertEquals(3, pages.adapter!!.count)
        assertEquals(1, pages.currentItem)
        gallery.findViewById<View>(R.id.imgClose).performClick()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun aRecreatedGalleryStillShowsTheImageOfItsPage() {
        val details = ProductSteps.openProductLink("g-1001")
        details.findViewById<ViewPager>(R.id.pager).getChildAt(1).performClick()
        val gallery = Robolectric.buildActivity(ProductImagesActivity::class.java, AppHarness.nextStarted(details)).setup()
        ProductSteps.settle()

        // Recreating rebuilds the activity from saved state, so the pages below come from the new
        // instance returned by get().
        gallery.recreate()
        ProductSteps.settle()
        val pages = gallery.get().findViewById<ViewPager>(R.id.imagePager)
        // Each page is a WebView, and all three are children at once. The HTML each one last
        // loaded must still hold an http image source after recreation.
        val images = (0 until pages.childCount).map { shadowOf(pages.getChildAt(it) as WebView).lastLoadDataWithBaseURL.data }
        assertEquals(3, images.size)
        assertTrue(images.all { it.contains("src=\"http") })
    }
}
