/*
 * Commands the presenter issues to the home screen: set up navigation and switch tabs, rename the
 * outlet tab, enqueue migrations, ask for a review, open other screens and show errors. Each takes
 * effect only through the fragment implementing it.
 */
package home

import app.mvp.BaseView2
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria

interface HomeView : BaseView2 {

    fun setOutletTitle(outletTitle: String)

    /**
     * Switch to a different tab in the [BottomNavigationView].
     */
    fun selectTab(homeTab: HomeTab)

    fun setupNavigation()

    fun startDelayedAction()

    fun enqueueFavoritesMigration()

    fun openBasket(shouldShowBackButton: Boolean)

    fun showError(errorMessage: String)
    fun enqueueRestoreBasketMigration()
    fun openProductDetails(product: Product)
    fun openSettings()
    fun openProductList(productsFilterCriteria: ProductsFilterCriteria)
    fun openSwipeToLike()
}
