/*
 * Callbacks the fragment sends to its presenter: taps on categories and promotions, retry,
 * refresh, reload on resume, and the login card text lookup.
 */
package app.categories

import app.mvp.BaseView
import com.zenlebex.service.model.DialogText
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.promotions.PromotedProductSet

interface CategoriesListener : BaseView<CategoriesView> {
    fun onRetryClicked()
    fun reloadLastViewed()
    fun onCategoryClicked(category: ProductSetWithServerTime)
    fun onPromotionClicked(promotedProductSet: PromotedProductSet)
    override fun onRefresh()
    fun getPromotionDialogText(): DialogText?
}
