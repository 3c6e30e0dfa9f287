/*
 * Presenter side of the more menu; it receives which menu label was tapped.
 */
package moremenu

import app.mvp.BaseView
import com.zenlebex.models.MoreMenu

interface MoreMenuActions : BaseView<MoreMenuView> {
    fun onMenuLabelClicked(menuItem: MoreMenu.Label)
}
