/*
 * Opens a bottom sheet dialog fully expanded as soon as it is shown, by finding its
 * design_bottom_sheet container and setting that container's [BottomSheetBehavior] to the expanded
 * state.
 */
package app.mvp

import android.content.DialogInterface
import android.widget.FrameLayout
import com.zenlebex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheetInternal: FrameLayout? =
            bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> =
            BottomSheetBehavior.from(bottomSheetInternal!!)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
