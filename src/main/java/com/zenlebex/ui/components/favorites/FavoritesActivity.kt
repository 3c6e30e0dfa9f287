/*
 * Hosts the favorites screen. It inflates a coordinator layout and checks that it has the
 * container frame. When the presenter calls showEmpty, it adds a FavoritesFragment, marked as the
 * root screen, into that frame.
 */
package com.zenlebex.ui.components.favorites

import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import app.binding.CoordinatorBinding
import com.zenlebex.R
import app.favorites.FavoritesFragment
import app.favorites.FavoritesListener
import app.scroll.addFragment
class FavoritesActivity : BaseActivity(),
    FavoritesListener {

    private lateinit var favoritesActivityPresenter: FavoritesActivityPresenter

    override fun createBinding(): CoordinatorBinding {
        val view = layoutInflater.inflate(R.layout.activity_favorites, null, false)
        // Only checks that the frame is present, because the binding keeps just the root; the
        // frame is reached later by R.id.container.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.container) == null) {
            val resourceName = view.resources.getResourceName(R.id.container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return CoordinatorBinding(view as CoordinatorLayout)
    }

    override fun initPresenter() {
        component
        favoritesActivityPresenter = FavoritesActivityPresenter()
    }

    override fun getPresenter(): BaseView? = favoritesActivityPresenter

    override fun showEmpty() {
        // This is the only place the favorites list fragment is added.
        addFragment(this, FavoritesFragment().apply {
            isRootScreen = true
        }, R.id.container, "")
    }
}
