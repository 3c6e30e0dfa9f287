/*
 * The campaigns screen's view implements this contract: tab selection, retry and reload, showing
 * details or a single campaign, and the loading and empty states.
 */
package app.campaigns

import app.mvp.BaseView
import com.zenlebex.ui.components.campaigns.CampaignView

interface CampaignsView : BaseView<CampaignView> {

    fun showSelectedTab(position: Int)
    fun onStorefrontRetry()
    fun showCampaignDetails(url: String, id: String)
    fun onReload()
    fun loadInitialData()
    override fun setLoading(isLoading: Boolean)
    fun showEmptyState()
    fun showCampaignItem(position: Int, campaignId: String)
}
