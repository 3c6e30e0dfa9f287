/*
 * Groups banners and promoted product sets; each list defaults to empty.
 */
package com.zenlebex.service.model.promotions

import com.zenlebex.service.model.AdBanner

data class Promotions(val banners: List<AdBanner> = emptyList(),
                      val promotedProductSets: List<PromotedProductSet> = emptyList())
