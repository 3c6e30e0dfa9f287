/*
 * Declares the gallery presenter's retry and detach callbacks, extending BaseView2.
 */
package productgallery

import app.mvp.BaseView2

interface GalleryPresenter : BaseView2 {
    fun onRetry()
    fun onDetach()
}
