/*
 * Builds a fresh fragment for a navigation item id, and keeps the fragment manager, tab container,
 * a mutable id-to-fragment map and recreated tab ids for callers.
 */
package app.ui.home

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.mvp.BaseFragment2
import app.campaigns.CampaignTabsFragment
import app.categories.CategoriesFragment
import app.favorites.FavoritesFragment
import com.zenlebex.R
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.product.list.ProductListFragment
import moremenu.MoreMenuFragment

class TabFragmentFactory(
    val fragmentManager: FragmentManager,
    container: FrameLayout,
    val recreatedTabIds: List<Int>
) {

    val container: ViewGroup = container

    val fragments = mutableMapOf<Int, BaseFragment2>()

    /**
     * Any id other than the four listed falls back to the more-menu fragment, so an unknown id
     * never throws.
     */
    fun createFragment(id: Int): BaseFragment2 = when (id) {
        R.id.nav_campaigns -> CampaignTabsFragment()
        R.id.nav_categories -> CategoriesFragment()
        R.id.nav_outlet -> {
            // The outlet tab is a product list filtered by a fixed criteria key, labelled and
            // tracked with the localized outlet string.
            val category = ProductsFilterCriteria("outlet-outlet", container.context.getString(R.string.navigation_outlet))
            ProductListFragment.Factory.create(category, trackingName = container.context.getString(R.string.navigation_outlet), trackingScreenName = "Outlet-Screen")
        }
        R.id.nav_favorites -> FavoritesFragment()
        else -> MoreMenuFragment()
    }
}
