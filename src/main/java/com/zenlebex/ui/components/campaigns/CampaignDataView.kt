package com.zenlebex.ui.components.campaigns

import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import app.checkout.deps.CheckoutDependencies
import java.util.Date
import app.mvp.BaseView2
import app.visibility.CampaignBannerItem
import app.visibility.ReminderStore

/**
 * Display operations for the campaign tabs screen. Most accept null and leave handling it to the
 * implementer.
 */
interface CampaignDataView : BaseView2 {

    fun setFilterVisible(visible: Boolean)

    fun highlightTab(position: Int)

    fun setSwipeEnabled(isEnabled: Boolean)

    fun showHeader()

    fun hideHeader()

    fun showFilters(items: List<CampaignAdapter.CampaignItem?>?)

    fun hideFilters()

    fun setLoading2(isLoggedIn: Boolean)

    fun showPosition(position: Int)

    fun showCount(number: Int)

    fun showSection(banner: CampaignBannerItem?, screenName: String)

    fun showProduct(offer: Product?)

    fun showBadge(stringId: Int)

    fun showProductSetTimed(productSet: ProductSetWithServerTime?)

    /**
     * The checkout dependencies are passed in with each call rather than held by the view.
     */
    fun showFootnotes(reminderStore: ReminderStore?, it: FootnotesHolder?, remoteRepository: CheckoutDependencies)

    fun showSubtitle(text: String)

    fun showRetry()

    fun showNoNetwork()

    fun showEmptyState()

    fun hideEmptyState()

    /**
     * Both title parts may be null.
     */
    fun showTitle(name: String?, date: String?)

    fun showTitleText(text: String)

    fun showDate(now: Date?, text: String)
}
