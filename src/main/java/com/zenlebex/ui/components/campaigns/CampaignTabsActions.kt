package com.zenlebex.ui.components.campaigns

import com.zenlebex.models.CampaignItemData
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import app.mvp.BaseView
import app.visibility.CampaignBannerItem

/**
 * Actions for the campaign tabs screen, which render through a CampaignDataView.
 */
interface CampaignTabsActions : BaseView<CampaignDataView> {

    fun onCampaignClicked(callback: CampaignItemData?)

    /**
     * The result comes back through the callback rather than as a return value.
     */
    fun toggleFavorite(isLogged: Boolean, bannerId: Int, callback: (isLogged: Boolean) -> Unit)

    fun onTabChanged(position: Int)

    fun openFilter(position: Int, filter: CampaignAdapter.CampaignItem?)

    fun scrollToTab(position: Int)

    fun dismissFilters()

    fun onProductClicked(offer: Product, trackingName: String?)

    fun selectTab(index: Int)

    fun scrollToTop()

    fun trackScreen(screenName: String)

    fun showLastViewed(it: LastViewedProducts?)

    fun onPageSelected(position: Int)

    fun onRefresh()

    fun onRetry()

    fun onBannerClicked(banner: CampaignBannerItem?)

    fun onVisibilityChanged(isVisible: Boolean)

    fun onProductSetLoaded(productSet: ProductSetWithServerTime?)
}
