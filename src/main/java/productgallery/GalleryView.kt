/*
 * Declares the gallery screen's progress, content and back-press tracking calls.
 */
package productgallery

import app.mvp.BaseView

interface GalleryView : BaseView<GalleryPresenter> {
    fun showProgress()
    fun showContent()
    fun trackBackPressed()
}
