/*
 * Binds a CampaignBannerItem into a campaign row, using one of two modes chosen by the item's
 * type. Items of type 1 show notify and share buttons, and the notify toggle's checked state comes
 * from ReminderStore. All other items hide both buttons and open the item through
 * ItemClickListener when the row is tapped. Ending campaigns get the expiring color on their time
 * label.
 */
package campaign.viewholders

import com.zenlebex.R
import com.zenlebex.ui.components.campaigns.CampaignAdapter

import app.basket6.BasketActionListener
import app.visibility.CampaignBannerItem
import app.visibility.ReminderStore
import databinding.ItemCampaignBinding
import app.scroll.getColorCompat
import app.scroll.resolveAttrColor
import app.scroll.setVisibleIf
import app.basket3.loadCampaignImage
import app.glide.ImageLoader

class CampaignViewHolder(
    val binding: ItemCampaignBinding,
    val adapter: CampaignAdapter,
    val reminderRegistry: ReminderStore,
    val imageLoader: ImageLoader.UrlLoader,
    val campaignItemActionListener: CampaignAdapter.CampaignActionListener
) : CampaignAdapter.ItemViewHolder(binding.root) {

    override fun bind(position: Int) {
        val model = adapter.getItem(position) as CampaignBannerItem
        val isReminder = model.type == 1
        val isEnding = model.isEnding
        val context = binding.root.context
        // Ending campaigns use the fixed expiring color resource, while others take the theme's
        // primary text color attribute, so their label follows the current theme.
        val textColor = if (isEnding) {
            context.getColorCompat(R.color.theme_campaign_expiring)
        } else {
            context.resolveAttrColor(android.R.attr.textColorPrimary)
        }
        val optionalTitle = model.title
        binding.title.setVisibleIf(optionalTitle.isNotEmpty())
        binding.title.text = optionalTitle
        binding.timeLabel.text = model.timeLabel
        binding.timeLabel.run {
            setTextColor(textColor)
        }
        val productSet = model.productSet
        binding.headline.text = productSet.headline
        loadCampaignImage(imageLoader, model.imageUrl, binding.bannerImage, model.isOverview)
        // Reminder rows are neither clickable nor focusable as a whole, so taps reach only their
        // buttons.
        val clickable = !isReminder
        binding.root.isClickable = clickable
        binding.root.isFocusable = clickable
        if (isReminder) {
            binding.buttonShareCampaign.setVisibleIf(true)
            binding.buttonNotify.setVisibleIf(true)
            // The checked state depends on whether productSet.id is in remindedCampaigns, and
            // casting to Set<*> lets contains accept the id whatever its type.
            val saleItemIsInterested = (reminderRegistry
                .remindedCampaigns as Set<*>)
                .contains(productSet.id)
            // This is overwritten on each bind of a reminder row, so it mirrors the registry
            // rather than an earlier toggle.
            model.isExpanded = saleItemIsInterested
            binding.buttonNotify.isChecked = saleItemIsInterested
            binding.buttonNotify.setOnClickListener(
                ExpandToggleListener(binding, model, this, position)
            )
            binding.buttonShareCampaign.setOnClickListener(
                BasketActionListener(1, this, model)
            )
        } else {
            binding.buttonShareCampaign.setVisibleIf(false)
            binding.buttonNotify.setVisibleIf(false)
            binding.root.setOnClickListener(
                ItemClickListener(this, position, model)
            )
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
