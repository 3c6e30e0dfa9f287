/*
 * Binds an AdBanner item from the CampaignAdapter into a banner row. It loads the image from a URL
 * built from the model's template and shows the title only when it is non-empty. Row taps go to a
 * PositionClickListener that carries the position and the model.
 */
package campaign.viewholders

import com.zenlebex.service.model.AdBanner
import com.zenlebex.ui.components.campaigns.CampaignAdapter

import databinding.ItemAdBannerBinding
import app.scroll.setVisibleIf
import app.basket3.ImageSizes
import app.basket3.loadCampaignImage
import listeners.PositionClickListener
import app.glide.ImageLoader

class AdBannerViewHolder(
    val binding: ItemAdBannerBinding,
    val adapter: CampaignAdapter,
    val imageLoader: ImageLoader.UrlLoader,
    val actionListener: CampaignAdapter.CampaignActionListener
) : CampaignAdapter.ItemViewHolder(
    binding.root
) {
    override fun bind(position: Int) {
        val model = adapter.getItem(position) as AdBanner
        val imageUrl = ImageSizes.imageUrlForScreen(model.imageUrlTemplate, 1, "", 1)
        loadCampaignImage(imageLoader, imageUrl, binding.imageViewAdBanner, false)
        val clickable = model.link.isNotEmpty()
        binding.root.isClickable = clickable
        binding.title.setVisibleIf(model.title.isNotEmpty())
        binding.title.text = model.title
        binding.root.setOnClickListener(PositionClickListener(position, 1, this, model))
        // This is set again after setOnClickListener because Android's View.setOnClickListener
        // marks the view clickable, so without it a banner with an empty link would still take
        // taps.
        binding.root.isClickable = clickable
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
