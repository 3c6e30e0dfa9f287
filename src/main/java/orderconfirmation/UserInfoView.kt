/*
 * Adds showing and hiding user info to a BaseView typed with OrderConfirmationView.
 */
package orderconfirmation

import com.zenlebex.models.UserWerkUserInfo
import app.mvp.BaseView

interface UserInfoView : BaseView<OrderConfirmationView> {
    fun showUserInfo(userWerkUserInfo: UserWerkUserInfo)

    fun hideUserInfo()
}
