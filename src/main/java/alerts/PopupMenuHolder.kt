package alerts

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * A banner window shown at the top of [anchor]'s window. [action] runs when the banner is clicked;
 * the caller sets [popupWindow] before [show].
 */
class PopupMenuHolder(
    private val anchor: View,
    private val activity: Activity,
    val title: String,
    val message: String,
    @JvmField val action: () -> Unit
) {
    @JvmField
    var popupWindow: PopupWindow? = null

    fun show() {
        if (!activity.isFinishing) {
            popupWindow?.showAtLocation(anchor, Gravity.TOP, 0, 0)
        }
    }
}
