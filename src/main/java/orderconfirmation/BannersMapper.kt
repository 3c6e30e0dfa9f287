/*
 * Function object that takes the banner list out of a Promotions value.
 */
package orderconfirmation

import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.promotions.Promotions

object BannersMapper : (Promotions) -> List<AdBanner> {
  override fun invoke(promos: Promotions): List<AdBanner> = promos.banners
}
