package com.zenlebex.ui.components.product.details.images

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProductImagesJobTest {
    @Test
    fun tapOnTheDetailsImageOpensTheGalleryOfAllItsImages() {
        val details = ProductSteps.openProductLink("g-1001")
        details.findViewById<ViewPager>(R.id.pager).getChildAt(1).performClick()

        val gallery = ProductSteps.next(details, ProductImagesActivity::class.java)
        val pages = gallery.findViewById<ViewPager>(R.id.imagePager)
        assertEquals(3, pages.adapter!!.count)
        assertEquals(1, pages.currentItem)
        gallery.findViewById<View>(R.id.imgClose).performClick()
        assertTrue(gallery.isFinishing)
    }
}
