/*
 * Holds the display data for one campaign: nullable lists of selling points, banners, product sets
 * and layout items, plus the set of big-banner identifiers.
 */
package com.zenlebex.models

import com.zenlebex.models.layouts.ImageTextPair
import com.zenlebex.models.layouts.LayoutDescriptionItem
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.ui.components.campaigns.CampaignAdapter.CampaignItem

/**
 * The built campaign items and the last viewed products can change after construction, and a data
 * class copy shares the same item list.
 */
data class CampaignItemData(
  val name: String = "",
  val uniqueSellingPointList: List<ImageTextPair>? = null,
  val adBanners: List<AdBanner>? = null,
  val promotedProductSets: List<PromotedProductSet>? = null,
  val bigBannerIdentifiers: Set<String> = setOf(),
  val layoutDescriptionItems: List<LayoutDescriptionItem>? = null,
  val campaignModels: MutableList<CampaignItem> = mutableListOf(),
  var lastViewedProducts: CampaignItem? = null
)
