package app.basket.reservation

import app.mvp.BaseView2
import com.zenlebex.service.model.ProductsFilterCriteria

/**
 * Interface that describes the contract for the [BasketReservationDialog].
 */
interface BasketReservationView: BaseView2 {

    /**
     * Closes the dialog.
     */
    fun dismissDialog()

    /**
     * Shows a promotion banner in the dialog.
     *
     * @param message Promotion message.
     * @param actionText Promotion action label.
     */
    fun showPromotion(message: String, actionText: String)

    /**
     *  Redirects the user to the product set view specified by the [criteria] and
     *  closes the dialog.
     *
     *  @param criteria Products filter criteria.
     */
    fun openProductSet(criteria: ProductsFilterCriteria)

    /**
     *  Redirects the user to the [BasketActivity] and closes the dialog.
     */
    fun openBasket()
}
