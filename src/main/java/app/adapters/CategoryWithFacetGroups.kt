/*
 * Returns the given product category and list of groups together in a Pair, unchanged.
 */
package app.adapters

import kotlin.Pair
import com.zenlebex.models.ProductCategory

object CategoryWithFacetGroups : (ProductCategory, List<*>) -> Pair<ProductCategory, List<*>> {
    override fun invoke(category: ProductCategory, groups: List<*>) = Pair(category, groups)
}
