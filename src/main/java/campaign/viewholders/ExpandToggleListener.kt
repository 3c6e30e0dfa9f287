package campaign.viewholders

import android.view.View
import app.visibility.CampaignBannerItem
import databinding.ItemCampaignBinding

/**
 * The notify button of an upcoming campaign: the presenter sets or cancels the reminder and flips
 * isExpanded; the button then shows what was stored, also when the reminder was refused.
 */
class ExpandToggleListener(
    private val binding: ItemCampaignBinding,
    private val model: CampaignBannerItem,
    private val holder: CampaignViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.campaignItemActionListener.onItemUpdated(position, model)
        binding.buttonNotify.isChecked = model.isExpanded
    }
}
