/*
 * Puts the filter criteria into an Intent under "products_filter_criteria", wrapped with Parceler
 * so it travels as a Parcelable extra.
 */
package app.swipe

import android.content.Intent
import com.zenlebex.service.model.ProductsFilterCriteria
import org.parceler.Parcels

class ProductsFilterIntentExtras(private val filterCriteria: ProductsFilterCriteria) : (Intent) -> Unit {
  override fun invoke(intent: Intent) {
    intent.putExtra("products_filter_criteria", Parcels.wrap(filterCriteria))
  }
}
