/*
 * On dismiss, asks the attached bottom-sheet message view, if any, to bind its content.
 */
package com.zenlebex.ui.common.dialogs

import app.sheets.BottomSheetMessageView
import com.zenlebex.ui.base.BasePresenter

internal class BottomSheetMessageDialogPresenter : BasePresenter<BottomSheetMessageView>() {

    override fun onDismiss() {
        view?.bindContent()
    }
}
