/*
 * Declares calls for showing a message and for enabling checkout and navigation, extending
 * BaseView of BasketView.
 */
package app.basket.ui

import app.mvp.BaseView

interface BasketPresenterContract : BaseView<BasketView> {
    fun showMessage(message: String)
    fun setCheckoutEnabled(enabled: Boolean)
    fun setNavigationEnabled(enabled: Boolean)
}
