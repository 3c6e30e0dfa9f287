package app.basket.reservation

import app.mvp.BaseView

/**
 * Presenter side of the "basket expired" sheet. The sheet's button reaches it through the shared
 * click listener as onConfirmClicked.
 */
interface BasketExpiredContract : BaseView<BasketExpiredView> {
    fun showRestorableItems()

    fun onConfirmClicked() = showRestorableItems()
}
