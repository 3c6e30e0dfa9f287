package app.campaigns

import app.mvp.BaseView
import com.zenlebex.ui.components.campaigns.CampaignView

interface CampaignsView : BaseView<CampaignView> {

    /**
     * message may be null, but title is required.
     */
    fun showMessage(title: String, message: String?)
    fun selectTab(selectedTabIndex: Int)
    fun setLoading(isLoading: Boolean)
    fun showEmptyState()
    fun showCampaignItem(position: Int, campaignId: String)
}
