/*
 * Declares how a basket screen switches between empty, error, content and loading display, and how
 * it refreshes.
 */
package app.basket.ui

import app.mvp.BaseView2

interface BasketView : BaseView2 {
    fun showEmpty()
    fun showErrors(errors: String)
    fun showContent(show: Boolean)
    fun setLoading(loading: Boolean)
    fun refresh()
}
