/*
 * Returns the first product set's name, or an empty string when that name is null; the list must
 * hold at least one element.
 */
package app.adapters

import com.zenlebex.service.model.ProductSetWithServerTime

object FirstProductSetName : (List<ProductSetWithServerTime>) -> String {
    override fun invoke(productSets: List<ProductSetWithServerTime>) = productSets[0].name.orEmpty()
}
