/*
 * Holds one promoted product set with empty defaults and lets it appear in the campaign list as an
 * item.
 */
package com.zenlebex.service.model.promotions

import com.zenlebex.service.model.ImageUrl
import com.zenlebex.ui.components.campaigns.CampaignAdapter

data class PromotedProductSet(var id: String = "",
                              var placement: String = "",
                              var productSetId: String = "",
                              var imageUrl: ImageUrl = ImageUrl("")) : CampaignAdapter.CampaignItem() {

  /**
   * A getter, not a stored field, so every instance reports 5.
   */
  override val itemType: Int get() = 5
}
