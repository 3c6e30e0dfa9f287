/*
 * Declares, on top of BaseView2, the calls a campaign screen must answer. They cover showing or
 * hiding the header, filters, tabs, swipe and loading, and switching between the retry, no-network
 * and empty states. They also render sections, products, badges, timed product sets, footnotes,
 * titles and dates. The interface holds no logic, so each implementer decides how a call is drawn.
 */
package com.zenlebex.ui.components.campaigns

import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import app.checkout.deps.CheckoutDependencies
import java.util.Date
import app.mvp.BaseView2
import app.visibility.CampaignBannerItem
import app.visibility.ReminderStore

interface CampaignDataView : BaseView2 {

    fun setFilterVisible(visible: Boolean)

    fun highlightTab(position: Int)

    fun setSwipeEnabled(added: Boolean)

    fun showHeader()

    fun hideHeader()

    fun showFilters(items: List<CampaignAdapter.CampaignItem>)

    fun hideFilters()

    fun setLoading2(isLoading: Boolean)

    fun showPosition(index: Int)

    fun showSection(campaignModel: CampaignBannerItem, invitationLink: String?)

    fun showProduct(product: Product)

    fun showBadge(position: Int)

    fun showProductSetTimed(productSetWithTime: ProductSetWithServerTime)

    /**
     * Unlike the other calls, this one receives collaborator objects rather than ready values, so
     * the implementer works out what to show from them.
     */
    fun showFootnotes(reminderRegistry: ReminderStore, footnotesHolder: FootnotesHolder, remoteRepository: CheckoutDependencies)

    fun showSubtitle(url: String)

    fun showRetry()

    fun showNoNetwork()

    fun showEmptyState()

    fun hideEmptyState()

    fun showCount(position: Int)

    fun selectTab(index: Int)

    fun showTitle(productSetId: String, name: String?)

    fun showTitleText(link: String)

    fun showDate(startDate: Date, campaignName: String?)
}
