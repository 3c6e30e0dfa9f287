/*
 * Declares the callbacks a favorite button view takes: error text, favorite state, progress, and
 * an icon with a tracked flag.
 */
package app.favorites2

import app.mvp.BaseView2

interface FavoriteButtonMvpView : BaseView2 {

    fun showError(message: String)

    fun setFavoriteState(favorite: Boolean)

    fun setFavorite(favorite: Boolean)

    fun showProgress()

    fun hideProgress()

    fun setFavoriteIcon(icon: String, isTracked: Boolean)
}
