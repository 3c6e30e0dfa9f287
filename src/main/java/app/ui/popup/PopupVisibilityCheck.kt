/*
 * Reports true only once PopupLayout.i returns non-null for this layout and its popupContentSize
 * is set.
 */
package app.ui.popup

import androidx.compose.ui.window.PopupLayout

class PopupVisibilityCheck(
    private val popupLayout: PopupLayout
) : () -> Boolean {

    override fun invoke(): Boolean {
        return PopupLayout.i(popupLayout) != null && popupLayout.popupContentSize != null
    }
}
