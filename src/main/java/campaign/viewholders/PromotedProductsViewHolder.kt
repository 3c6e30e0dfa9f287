/*
 * Binds a campaign list row that shows a promoted product set. bind casts the adapter item at the
 * given position to PromotedProductSet and hands it to the promotedProducts view, together with
 * the favorite handler, the adapter and the campaign action listener.
 */
package campaign.viewholders

import app.binding.PromotedProductsBinding
import app.favorites2.FavoriteButtonView as FavoriteListener
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.ui.components.campaigns.CampaignAdapter

class PromotedProductsViewHolder(
    val binding: PromotedProductsBinding,
    private val adapter: CampaignAdapter,
    private val favoriteListener: FavoriteListener,
    private val campaignItemActionListener: CampaignAdapter.CampaignActionListener
) : CampaignAdapter.ItemViewHolder(binding.root) {
    override fun bind(position: Int) {
        val promotedProducts = adapter.getItem(position) as PromotedProductSet

        binding.promotedProducts.setUpWith(
            promotedProducts,
            favoriteListener,
            adapter,
            campaignItemActionListener
        )
    }
}
