package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Uses the text-handle-move constant, giving the light tick of dragging a selection handle.
 */
class ViewHapticFeedback(val view: View) : HapticFeedback {
    override fun performHaptic() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
