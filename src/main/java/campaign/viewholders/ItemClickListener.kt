package campaign.viewholders

import android.view.View
import app.visibility.CampaignBannerItem

/**
 * A click on a running campaign's banner opens it through the presenter.
 */
class ItemClickListener(
    private val holder: CampaignViewHolder,
    private val position: Int,
    private val model: CampaignBannerItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.campaignItemActionListener.onItemUpdated(position, model)
    }
}
