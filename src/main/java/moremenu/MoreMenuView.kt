/*
 * Calls the more-menu presenter makes on its fragment: opening linked screens or a url, and
 * changing what the menu shows.
 */
package moremenu

import app.mvp.BaseView2
import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.service.model.UserDetails

interface MoreMenuView : BaseView2 {
    fun openBestFriends()
    fun openAccount()
    fun openOrders()
    fun openImprint()
    fun openInviteFriend()
    fun openLegal()
    fun openSettings()
    fun openUrl(url: String)
    fun showUserDetails(userDetails: UserDetails)
    fun hideAccountItems()
    fun setHelpVisible(visible: Boolean)
    fun setupToolbar()
    fun showBestFriendsSummary(bestFriendsUserItem: BestFriendsUserItem)
    fun showBenefitsDialog()
}
