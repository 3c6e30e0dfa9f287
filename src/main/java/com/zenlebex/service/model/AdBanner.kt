/*
 * Holds one advertising banner with its image URL template, link, placement, tracking name, active
 * time window and an aspect ratio defaulting to "1440x900", shown as a campaign list item. Both
 * timestamps default to construction time.
 */
package com.zenlebex.service.model

import com.zenlebex.ui.components.campaigns.CampaignAdapter
import java.util.Date

data class AdBanner(
        var id: String = "",
        var imageUrlTemplate: String = "",
        var link: String = "",
        var placement: String = "",
        var endTimestamp: Date = Date(),
        var startTimestamp: Date = Date(),
        var trackingName: String = "",
        var aspectRatio: String = "1440x900",
) : CampaignAdapter.CampaignItem() {

    override val itemType: Int
        get() = 2
}
