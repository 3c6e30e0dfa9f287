/*
 * Shows product images full screen. A start position and a Parceler-wrapped image list are read
 * from the launching intent and fed to a ViewPager through ImageGalleryAdapter. A TabLayout
 * indicator, sized to the image count, tracks the pager. The pager setup is done in onRetry, which
 * ProductImagesPresenter's loadScreen calls on its view. Back presses and a page-change callback
 * reach the presenter, read through view and cast to GalleryView, for tracking.
 */
package com.zenlebex.ui.components.product.details.images

import android.os.Parcelable
import android.widget.ImageButton
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.binding.ProductImageBinding
import app.di.AppComponent
import app.scroll.PagerPageCallback
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import com.zenlebex.R
import com.zenlebex.service.model.ImageUrl
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBinding
import org.parceler.Parcels
import productgallery.GalleryPresenter
import productgallery.GalleryView
import productgallery.ImageGalleryAdapter

class ProductImagesActivity : BaseActivity(), GalleryPresenter {

    private lateinit var productImagesPresenter: ProductImagesPresenter
    private val view get() = presenter

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The layout is inflated without a parent, and each required child is looked up in turn.
     * missingId always holds the ID being checked, so the exception names the first child not
     * found; if the pager exists but imgClose does not, it names R.id.imgClose.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_product_image, null, false)
        var missingId = R.id.imagePager
        val pager = ViewBindings.findChildViewById<View>(view, R.id.imagePager) as ViewPager?
        if (pager != null) {
            missingId = R.id.imgClose
            val imgClose = ViewBindings.findChildViewById<View>(view, R.id.imgClose) as ImageButton?
            if (imgClose != null) {
                missingId = R.id.indicator
                val indicator = ViewBindings.findChildViewById<View>(view, R.id.indicator) as TabLayout?
                if (indicator != null) {
                    return ProductImageBinding(view as ConstraintLayout, pager, imgClose, indicator)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPresenter(): BaseView {
        return productImagesPresenter
    }

    override fun injectDependencies() {
        // This builds the lateinit presenter from the app component's tracker source, so it must
        // run before getPresenter is used.
        productImagesPresenter = ProductImagesPresenter((appComponent() as AppComponent).trackerSource.get())
    }

    override fun onRetry() {
        // Missing extras fall back to page 0 and an empty image list.
        val selectedPage = intent.extras?.getInt("position", DEFAULT_POSITION) ?: DEFAULT_POSITION
        val images = Parcels.unwrap<List<ImageUrl>?>(intent.extras?.getParcelable<Parcelable>("image_urls")) ?: emptyList()

        val binding = binding as ProductImageBinding
        val adapter = ImageGalleryAdapter(supportFragmentManager, images)

        binding.pager.adapter = adapter
        binding.pager.currentItem = selectedPage
        // The indicator is 50 pixels wide per image, so 4 images give a width of 200.
        binding.indicator.layoutParams.width = images.size * 50

        binding.indicator.setupWithViewPager(binding.pager)
        binding.imgClose.setOnClickListener { onDetach() }

        binding.pager.addOnPageChangeListener(PagerPageCallback(binding.pager) {
            // Only when the callback reports 1 does the presenter record the swipe event.
            if (it == 1) {
                (view as GalleryView?)?.showContent()
            }
        })
    }

    override fun onDetach() {
        finish()
    }

    override fun onBackPressed() {
        // The tracking call still runs after the default back handling.
        super.onBackPressed()
        (view as GalleryView?)?.trackBackPressed()
    }
}
