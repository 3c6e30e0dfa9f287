/*
 * Extends the BaseView2 view contract with a single call that shows an empty state.
 */
package app.favorites

import app.mvp.BaseView2

interface FavoritesListener : BaseView2 {
    fun showEmpty()
}
