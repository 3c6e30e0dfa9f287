/*
 * Shows a newsletter as a campaign list item, and the adapter tells it apart by item type 7.
 */
package com.zenlebex.service.model.newsletter

import com.zenlebex.ui.components.campaigns.CampaignAdapter

class Newsletter(title: String, val message: String) : CampaignAdapter.CampaignItem() {
    init {
        this.title = title
    }

    override val itemType: Int
        get() = 7
}
