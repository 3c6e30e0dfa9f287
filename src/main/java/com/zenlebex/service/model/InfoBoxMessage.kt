/*
 * Wraps a mutable message string so it can appear as a campaign list item.
 */
package com.zenlebex.service.model

import com.zenlebex.ui.components.campaigns.CampaignAdapter

data class InfoBoxMessage(var message: String = ""): CampaignAdapter.CampaignItem() {
    /**
     * Always returns the constant 8 as this item's type for the campaign adapter.
     */
    override val itemType: Int get() = 8
}
