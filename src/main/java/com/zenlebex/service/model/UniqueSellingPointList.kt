/*
 * Campaign item holding ImageTextPair entries and reporting the fixed itemType 9.
 */
package com.zenlebex.service.model

import com.zenlebex.models.layouts.ImageTextPair
import com.zenlebex.ui.components.campaigns.CampaignAdapter

data class UniqueSellingPointList(
    var uniqueSellingPointList: List<ImageTextPair> = emptyList()
) : CampaignAdapter.CampaignItem() {

    override val itemType: Int get() = 9
}
