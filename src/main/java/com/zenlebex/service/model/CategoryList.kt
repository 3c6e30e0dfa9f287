/*
 * Wraps a list of product sets as one campaign item.
 */
package com.zenlebex.service.model

import com.zenlebex.ui.components.campaigns.CampaignAdapter

data class CategoryList(
        val categoryList: List<ProductSetWithServerTime>
) : CampaignAdapter.CampaignItem() {

    /**
     * Returns 10 for every instance.
     */
    override val itemType: Int get() = 10
}
