/*
 * Passes a selected tab index on to the page's tabActions, and does nothing when tabActions is
 * null.
 */
package app.campaigns

import com.zenlebex.ui.components.campaigns.CampaignTabsActions
import com.zenlebex.ui.components.campaigns.CampaignsActivity

class CampaignTabSelectedListener(
    private val fragment: CampaignsActivity
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        (fragment.tabActions as CampaignTabsActions?)?.onTabChanged(index)
    }
}
