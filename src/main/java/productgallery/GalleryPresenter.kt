package productgallery

import mvp.BasePresenter

/**
 * Redeclaring onDetach without a body makes every implementer provide its own.
 */
interface GalleryPresenter : BasePresenter {
    fun onRetry()
    override fun onDetach()
}
