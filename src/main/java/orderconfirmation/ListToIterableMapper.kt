/*
 * Returns the same banner list, typed as an Iterable, without copying.
 */
package orderconfirmation

import com.zenlebex.service.model.AdBanner

object ListToIterableMapper : (List<AdBanner>) -> Iterable<AdBanner> {
  override fun invoke(adBanner: List<AdBanner>): Iterable<AdBanner> = adBanner
}
