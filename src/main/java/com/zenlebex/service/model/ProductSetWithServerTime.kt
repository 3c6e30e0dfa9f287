/*
 * Product set record carrying a server timestamp; all three dates default to the moment of
 * construction.
 */
package com.zenlebex.service.model

import java.util.Date

data class ProductSetWithServerTime(
  var id: String = "",
  var filterOptionsId: String = "",
  var features: List<String> = emptyList(),
  var imageUrlTemplate: String? = null,
  var name: String? = null,
  var headline: String? = null,
  var startDate: Date = Date(),
  var endDate: Date = Date(),
  var serverTime: Date = Date()
) {
  /**
   * Exact, case-sensitive match, so a "Hidden" entry in features does not count.
   */
  fun isHidden() = this.features.contains(HIDDEN_FEATURE)

  companion object {
    const val HIDDEN_FEATURE = "hidden"
  }
}
