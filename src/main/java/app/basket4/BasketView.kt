/*
 * Operations a basket presenter calls on its screen: list and summary display, loading and empty
 * states, promo header and legal footer, dialogs, navigation and errors. removeEntry edits the
 * list in place and returns whether the list became empty.
 */
package app.basket4

import app.mvp.BaseView2
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ShippingPromotionItem

interface BasketView : BaseView2 {
    fun showSavings(savings: String?, isVisible: Boolean)
    fun showBasket(basket: BasketInfo, totalItems: Int)
    fun hideFooter()
    fun showMessageDialog(text: String)
    fun showMovedToFavorites()
    fun showPromoBanner(message: String, buttonText: String)
    fun setSavingsTitleVisible(visible: Boolean)
    fun openProductDetails(product: Product)
    fun initViews()
    fun openProductSet(title: String, item: ShippingPromotionItem)
    fun setTotal(total: String)
    fun setSummaryVisible(visible: Boolean)
    fun showLoadingState()
    fun showLegalHint(hint: String)
    fun showEmptyRestoreState()
    fun showEmptyState()
    fun removeEntry(groupPosition: Int, childPosition: Int): Boolean
    fun showError(error: Throwable)
    fun openCheckout()
    fun hideHeader()
}
