/*
 * Drives the action sheet: when the view is ready it asks for the list, and a selection runs the
 * action and then closes the sheet.
 */
package com.zenlebex.ui.components.basket.dialogs

import app.basket.reservation.AmountSelectionContract
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

class ActionBottomSheetPresenter(
    trackingUtils: AnalyticsTracker2
) : BasePresenter<AmountSelectionContract>(),
    ActionBottomSheetContract {
    override fun onViewReady() {
        view?.showAmounts()
    }

    override fun onActionSelected(action: ActionBottomSheetFragment.Action) {
        // The action runs even if no view is attached; only the dismissal needs one.
        action.execute()
        view?.onConfirm()
    }
}
