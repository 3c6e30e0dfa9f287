/*
 * Presenter callbacks the fragment calls: onResumed from onResume, and onTabSelected after each
 * tab switch.
 */
package home

import androidx.annotation.IdRes
import app.mvp.BaseView

interface HomePresenterContract : BaseView<HomeView> {
    fun onLoadStarted()
    fun onTabSelected(@IdRes navigationId: Int)
    fun onResumed()
}
