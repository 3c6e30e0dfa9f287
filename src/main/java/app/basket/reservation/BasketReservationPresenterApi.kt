package app.basket.reservation

import app.basket3.ProductBasketPresenter
import app.mvp.BaseView as BasePresenter

/**
 * Specifies what the [BasketReservationDialog] expects from its presenter.
 */
interface BasketReservationPresenterApi: BasePresenter<BasketReservationView> {

    /**
     * Notifies the presenter of the [basketHelper].
     *
     * @param basketHelper [ProductBasketPresenter]
     */
    fun setBasketHelper(basketHelper: ProductBasketPresenter)

    /**
     * Notifies the presenter that the dialog has been dismissed.
     */
    fun onDialogDismissed()

    /**
     * Notifies the presenter that the promotion action has been clicked.
     */
    fun onPromotionActionClicked()

    /**
     * Notifies the presenter that the reservation has expired.
     */
    fun onReservationExpired()

    /**
     * Notifies the presenter that back was pressed while the dialog is shown.
     */
    fun onBackPressed()
}
