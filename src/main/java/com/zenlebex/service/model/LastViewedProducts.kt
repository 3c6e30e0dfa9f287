/*
 * Carries one page of last-seen products as a campaign list item. By default it describes an empty
 * list with one page.
 */
package com.zenlebex.service.model

import com.zenlebex.ui.components.campaigns.CampaignAdapter

class LastViewedProducts(
        var products: List<LastSeenProduct> = ArrayList(),
        var totalProducts: Int = 0,
        var currentPage: Int = 0,
        var noOfPages: Int = 1
) : CampaignAdapter.CampaignItem() {

    override val itemType: Int get() = 4
}
