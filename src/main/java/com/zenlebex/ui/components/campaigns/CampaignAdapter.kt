/*
 * Feeds a RecyclerView of campaign page rows, choosing a view holder for each item from its
 * itemType and adding one footnotes row after a non-empty list. onCreateViewHolder builds each
 * holder from its inflated layout binding. Every holder except the footer also gets this adapter,
 * and each holder gets the shared loaders or listeners its case passes. onBindViewHolder then
 * passes only the position. The adapter also acts as PromotedProductsView.ScrollKeeper, keeping
 * scroll positions in memory by key for as long as the adapter lives.
 */
package com.zenlebex.ui.components.campaigns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.R
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.ui.components.campaigns.views.PromotedProductsView
import app.common.adapter.ListAdapterBase
import app.binding.FooterBinding
import databinding.ItemAdBannerBinding
import databinding.ItemCampaignBinding
import databinding.ItemCategoryStorefrontBinding
import databinding.ItemDialogCardBinding
import databinding.ItemInfoBoxBinding
import databinding.ItemLastViewedProductsBinding
import app.binding.PromotedProductsBinding as ItemPromotedProductsBinding
import databinding.ItemStorefrontUniqueSellingPointBannerBinding
import app.favorites2.FavoriteButtonView
import app.glide.ImageLoader
import app.productdetails.RecommendedProductAdapter
import app.visibility.CampaignBannerItem
import app.visibility.ReminderStore
import app.checkout.deps.CheckoutDependencies
import campaign.viewholders.AdBannerViewHolder
import campaign.viewholders.CampaignViewHolder
import campaign.viewholders.CategoryListViewHolder
import campaign.viewholders.FootnotesViewHolder
import campaign.viewholders.InfoBoxViewHolder
import campaign.viewholders.LastViewedProductsViewHolder
import campaign.viewholders.NewsletterViewHolder
import campaign.viewholders.PromotedProductsViewHolder
import campaign.viewholders.UniqueSellingPointViewHolder

/**
 * The constructor arguments are only stored here and handed on to the holders built in
 * onCreateViewHolder: reminderRegistry goes to campaign banners and remoteRepository to the
 * last-viewed row.
 */
class CampaignAdapter(
    private val reminderRegistry: ReminderStore,
    private val remoteRepository: CheckoutDependencies,
    private val imageLoader: ImageLoader.UrlLoader,
    private val footnotesHolder: FootnotesHolder,
    private val favoriteListener: FavoriteButtonView,
    private val actionListener: CampaignActionListener
) : ListAdapterBase<CampaignAdapter.CampaignItem, RecyclerView.ViewHolder>(), PromotedProductsView.ScrollKeeper {

    /**
     * Maps a ScrollKeeper key to the last saved scroll position; entries are never removed, and
     * repeated saves under one key keep only the latest value.
     */
    private val favorites: HashMap<String, Int> = HashMap()

    /**
     * Returns 0 for a key that was never saved.
     */
    override fun getScrollPosition(key: String): Int = favorites[key] ?: 0

    override fun saveScrollPosition(item: Int, key: String) {
        favorites[key] = item
    }

    /**
     * An empty list gives 0 rows, so the footer never appears on its own; otherwise one extra row
     * is counted for it, so 4 items give 5 rows.
     */
    override fun getItemCount() = when {
        items.isEmpty() -> 0
        else -> items.size + 1
    }

    /**
     * Positions past the last item belong to the footer and map to type 3, which
     * onCreateViewHolder turns into FootnotesViewHolder; with 4 items, position 4 gives 3.
     */
    override fun getItemViewType(position: Int) = when {
        position < items.size -> items[position].itemType
        else -> 3 // footer
    }

    /**
     * Only the position is passed on; the cast throws ClassCastException for any holder that does
     * not extend ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    /**
     * Each case inflates its layout without attaching it to parent, because RecyclerView attaches
     * rows itself; any viewType with no case here throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> CampaignViewHolder(
            ItemCampaignBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_campaign, parent, false)
            ),
            this,
            reminderRegistry,
            imageLoader,
            actionListener
        )
        2 -> AdBannerViewHolder(
            ItemAdBannerBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ad_banner, parent, false)
            ),
            this,
            imageLoader,
            actionListener
        )
        // The footer is the only holder built without a reference to this adapter; it gets
        // footnotesHolder instead.
        3 -> FootnotesViewHolder(
            FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            footnotesHolder
        )
        4 -> LastViewedProductsViewHolder(
            ItemLastViewedProductsBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_last_viewed_products, parent, false)
            ),
            this,
            remoteRepository,
            favoriteListener,
            imageLoader,
            actionListener
        )
        5 -> PromotedProductsViewHolder(
            ItemPromotedProductsBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_promoted_products, parent, false)
            ),
            this,
            favoriteListener,
            actionListener
        )
        7 -> NewsletterViewHolder(
            ItemDialogCardBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_card, parent, false)
            ), this, actionListener
        )
        8 -> InfoBoxViewHolder(
            ItemInfoBoxBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_info_box, parent, false)
            ), this
        )
        9 -> UniqueSellingPointViewHolder(
            ItemStorefrontUniqueSellingPointBannerBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storefront_unique_selling_point_banner, parent, false)
            ),
            this,
            imageLoader
        )
        10 -> CategoryListViewHolder(
            ItemCategoryStorefrontBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category_storefront, parent, false)
            ),
            this,
            imageLoader,
            actionListener
        )
        else -> throw IllegalArgumentException("Invalid campaign item view type")
    }

    companion object {
        /** CampaignBannerItem.type of a campaign that has not started yet. */
        const val ITEM_BANNER_COMING_SOON = 1

        /** CampaignBannerItem.type of a running campaign. */
        const val ITEM_BANNER = 2
    }

    /**
     * Receives user actions from the list. It is passed to most holders and to CategoryAdapter,
     * which calls onProductSetClick when a tile is tapped.
     */
    interface CampaignActionListener {
        fun onProductSetClick(productSet: ProductSetWithServerTime)
        fun onReminderToggle(enabled: Boolean, position: Int, callback: (Boolean) -> Unit)
        fun onReminderRequested(item: CampaignBannerItem)
        fun onProductClick(product: Product, productSetId: String)
        fun onLastViewedProductsClick(adapter: RecommendedProductAdapter, products: LastViewedProducts)
        fun onCampaignSelected(position: Int)
        fun onCampaignClick(position: Int)
        fun onItemUpdated(position: Int, item: CampaignItem)
        fun onLastViewedProductsAction(position: Int)
        fun onCampaignClicked(item: CampaignBannerItem)
    }

    /**
     * Every holder that onCreateViewHolder returns must share this base type so that
     * onBindViewHolder can cast to it; bind gets the adapter position rather than the item.
     */
    abstract class ItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        abstract fun bind(position: Int)
    }

    /**
     * One list row. itemType must match a case in onCreateViewHolder, and a value of 3 gives an
     * item the footer's holder. title is mutable and starts empty.
     */
    abstract class CampaignItem {

        abstract val itemType: Int
        var title: String = ""
    }
}
