package app.basket.reservation

import app.mvp.BaseView2

/**
 * View side of the "basket expired" sheet.
 */
interface BasketExpiredView : BaseView2 {
    /** Shows the entries that can still be restored. */
    fun populateItems()

    /** Opens the basket on its restore tab and closes the sheet. */
    fun navigateToBasket()
}
