package app.returns

import android.net.Uri
import com.zenlebex.ui.base.BasePresenter

/**
 * Presenter contract for the returns screen, bound to ReturnsView.
 */
interface ReturnsPresenter: BasePresenter<ReturnsView> {

    fun onImageSelected(uri: Uri)

    fun onCourierSelected(option: String)

    fun setReturnStatus(status: String, status2: Boolean)

    fun onBackPressed()
}
