package home

import androidx.annotation.IdRes
import com.zenlebex.R

/**
 * Tabs of the bottom navigation with their menu item ids.
 */
enum class HomeTab(@IdRes val menuItemId: Int) {
    /**
     * Each menuItemId must match an item in the bottom navigation menu.
     */
    CAMPAIGN_TABS(R.id.nav_campaigns),
    CATEGORIES(R.id.nav_categories),
    OUTLET(R.id.nav_outlet),
    FAVORITES(R.id.nav_favorites),
    MORE(R.id.nav_more)
}
