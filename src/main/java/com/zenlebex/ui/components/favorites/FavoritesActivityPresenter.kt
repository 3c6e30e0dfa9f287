/*
 * On load, calls the view's showEmpty, which in FavoritesActivity adds the favorites list
 * fragment.
 */
package com.zenlebex.ui.components.favorites

import com.zenlebex.ui.base.BasePresenter
import app.favorites.FavoritesListener

class FavoritesActivityPresenter : BasePresenter<FavoritesListener>() {
    override fun onLoad() {
        view?.showEmpty()
    }
}
