package app.basket.reservation

import app.mvp.BaseView2

/**
 * View side of a bottom sheet that lists choices (the basket row's action sheet): the presenter
 * asks it to show them once attached and to close after one was run.
 */
interface AmountSelectionContract : BaseView2 {
    fun showAmounts()
    fun onConfirm()
}
