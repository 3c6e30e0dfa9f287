/*
 * Display contract for a returns screen: package option and status, a chosen image and order
 * details.
 */
package app.returns

import android.net.Uri
import app.mvp.BaseView2

interface ReturnsView: BaseView2 {

    fun showPackageOption(option: String, status: Boolean)

    fun showPackageStatus(status: String, status2: Boolean)

    fun showImage(uri: Uri?)

    fun showOrderDetails(orderGroupId: String?)
}
