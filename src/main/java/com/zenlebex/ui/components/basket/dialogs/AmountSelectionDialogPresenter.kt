/*
 * Presenter for an amount selection view whose only work is asking the view to populate amounts
 * once it is ready.
 */
package com.zenlebex.ui.components.basket.dialogs

import app.basket.reservation.AmountSelectionView
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

class AmountSelectionDialogPresenter(
    trackingUtils: AnalyticsTracker2
) : BasePresenter<AmountSelectionView>() {
    override fun onViewReady() {
        view?.populateAmounts()
    }
}
