/*
 * Declares the presenter side of the action sheet, which receives the action the user picks.
 */
package com.zenlebex.ui.components.basket.dialogs

import app.basket.reservation.AmountSelectionContract
import app.mvp.BaseView

interface ActionBottomSheetContract: BaseView<AmountSelectionContract> {
    fun onActionSelected(action: ActionBottomSheetFragment.Action)
}
