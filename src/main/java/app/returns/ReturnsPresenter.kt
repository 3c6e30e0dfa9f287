/*
 * Presenter contract for a returns screen: selected image, possibly null, return status, order
 * details and instructions loading.
 */
package app.returns

import android.net.Uri
import app.mvp.BaseView

interface ReturnsPresenter: BaseView<ReturnsView> {

    fun onImageSelected(uri: Uri?)

    fun setReturnStatus(status: String, status2: Boolean)

    fun onOrderDetailsClicked(orderGroupId: String?)

    fun loadInstructions()
}
