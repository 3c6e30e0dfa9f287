/*
 * Keeps only banners whose placement exactly equals the order-confirmation promotion value.
 */
package orderconfirmation

import com.zenlebex.service.model.AdBanner

object PromotionOrderBannerFilter : (AdBanner) -> Boolean {
  override fun invoke(it: AdBanner): Boolean {
    return it.placement == "PROMOTION_ORDER_CONFIRMATION"
  }
}
