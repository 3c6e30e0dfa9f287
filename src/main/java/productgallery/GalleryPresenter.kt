package productgallery

import com.zenlebex.ui.base.BasePresenter

/**
 * Redeclaring onDetach without a body makes every implementer provide its own.
 */
interface GalleryPresenter : BasePresenter {
    fun onRetry()
    override fun onDetach()
}
