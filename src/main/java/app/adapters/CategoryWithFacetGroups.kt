package app.adapters

import kotlin.Pair as Result
import com.zenlebex.models.ProductCategory

/**
 * Pairs a category with its facet groups in one Result.
 */
object CategoryWithFacetGroups : (ProductCategory, List<*>) -> Result<ProductCategory, List<*>> {
    override fun invoke(category: ProductCategory, groups: List<*>) = Result(category, groups)
}
