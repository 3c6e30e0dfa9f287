/*
 * Declares the presenter-side actions of the campaign tabs screen, bound through BaseView to a
 * CampaignDataView: refresh and loading control, tab selection and scrolling, filters, favorites,
 * last-viewed products, banners and click handling.
 */
package com.zenlebex.ui.components.campaigns

import com.zenlebex.models.CampaignItemData
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import app.mvp.BaseView
import app.visibility.CampaignBannerItem

interface CampaignTabsActions : BaseView<CampaignDataView> {

    fun setRefreshing(refreshing: Boolean)

    fun toggleFavorite(favouriteProducts: Boolean, activatedCampaignCount: Int, onSuccess: (Boolean) -> Unit)

    fun scrollToTab(filterIndex: Int)

    fun scrollToTop(message: String)

    /**
     * This default overload passes an empty message, so implementers write only the one-argument
     * version and callers may leave the message out.
     */
    fun scrollToTop() = scrollToTop("")

    fun onTabChanged(tabPosition: Int)

    fun selectTab(tabPosition: Int)

    fun showLastViewed(products: LastViewedProducts)

    fun trackScrollDepth()

    fun hideLoading()

    fun dismissFilters()

    fun showError()

    fun openFootnotes()

    fun openFilter(index: Int, campaignItem: CampaignAdapter.CampaignItem)

    fun showProductSet(result: ProductSetWithServerTime)

    fun onPageResumed()

    fun onProductClicked(product: Product, placement: String)

    fun onCampaignClicked(campaignItem: CampaignItemData?)

    fun showBanner(e: CampaignBannerItem)

    fun onLoginRequested()

    fun clearLastViewed(position: Int)
}
