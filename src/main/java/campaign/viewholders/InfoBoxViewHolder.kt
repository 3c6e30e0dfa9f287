/*
 * Copies the message of the InfoBoxMessage at the given position into the row. Any other item type
 * at that position makes the cast fail.
 */
package campaign.viewholders

import com.zenlebex.service.model.InfoBoxMessage
import com.zenlebex.ui.components.campaigns.CampaignAdapter

import databinding.ItemInfoBoxBinding

class InfoBoxViewHolder(
    val binding: ItemInfoBoxBinding,
    val adapter: CampaignAdapter
) : CampaignAdapter.ItemViewHolder(binding.root) {

    override fun bind(position: Int) {
        val item = adapter.getItem(position) as InfoBoxMessage
        binding.message.text = item.message
    }
}
