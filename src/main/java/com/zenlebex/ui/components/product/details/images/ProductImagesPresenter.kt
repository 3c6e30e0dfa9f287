/*
 * Implements GalleryView for the image gallery. Each callback sends a fixed analytics event
 * through AnalyticsTracker2, or forwards to the attached view. showProgress and loadScreen call
 * back into the view, and with no view attached they do nothing beyond tracking.
 */
package com.zenlebex.ui.components.product.details.images

import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import productgallery.GalleryPresenter
import productgallery.GalleryView

class ProductImagesPresenter(val trackingUtils: AnalyticsTracker2) :
    BasePresenter<GalleryPresenter>(), GalleryView {

    override fun showProgress() {
        trackingUtils.trackEvent(
            "Produktdetails",
            "Galerie schlie\u00dfen", "Schlie\u00dfen"
        )
        // In ProductImagesActivity, onDetach finishes the activity, so the event is logged before
        // the screen closes.
        view?.onDetach()
    }

    override fun trackBackPressed() {
        trackingUtils.trackEvent(
            "Produktdetails",
            "Galerie schlie\u00dfen", "Zur\u00fcck"
        )
    }

    override fun showContent() {
        trackingUtils.trackEvent(
            "Produktdetails",
            "Galerieswipe", "Produktvollbild"
        )
    }

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.PRODUCT_IMAGE_GALLERY)
    }

    override fun loadScreen() {
        // In ProductImagesActivity, onRetry reads the intent extras and builds the pager.
        view?.onRetry()
    }
}
