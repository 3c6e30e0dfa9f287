/*
 * Calls the presenter makes on the fragment: switching the status view between error and empty,
 * filling the category and promotion lists, and opening category, product set, swipe-to-like and
 * search screens.
 */
package app.categories

import app.mvp.BaseView2
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.promotions.PromotedProductSet
import java.util.ArrayList

interface CategoriesView : BaseView2 {
    fun showError()
    fun showEmptyState()
    fun showCategories(categories: List<ProductSetWithServerTime>)
    fun openCategory(category: ProductSetWithServerTime)
    fun openProductSet(promotedProductSet: PromotedProductSet, showLastViewedProducts: Boolean, accessPoint: String)
    fun showPromotions(promotedProductSets: ArrayList<PromotedProductSet>, showLoginText: Boolean)
    fun openSwipeToLike(promotedProductSet: PromotedProductSet)
    fun openSearch()
    fun setupToolbar()
}
