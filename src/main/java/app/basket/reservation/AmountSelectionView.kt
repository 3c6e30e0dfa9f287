package app.basket.reservation

import app.mvp.BaseView2

/**
 * View side of the quantity picker: fills its list of quantities when the presenter attaches.
 */
interface AmountSelectionView : BaseView2 {
    fun populateAmounts()
}
