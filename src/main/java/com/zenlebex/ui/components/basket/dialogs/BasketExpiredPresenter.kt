/*
 * Handles the expired-basket sheet: it fills the item list when the view is ready and, on the
 * restore action, opens the basket and records a click.
 */
package com.zenlebex.ui.components.basket.dialogs

import app.basket.reservation.BasketExpiredContract
import app.basket.reservation.BasketExpiredView
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

class BasketExpiredPresenter(val trackingUtils: AnalyticsTracker2) :
    BasePresenter<BasketExpiredView>(), BasketExpiredContract {
    override fun onViewReady() {
        view?.populateItems()
    }

    override fun showRestorableItems() {
        // Navigation runs first; with no view attached only the click is tracked.
        view?.navigateToBasket()
        trackingUtils.trackClick(
            "Produktdetails",
            "bottom sheet Zu den Artikeln"
        )
    }
}
