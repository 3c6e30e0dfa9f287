/*
 * Abstracts the window work a popup needs: relaying out its view in a WindowManager, excluding an
 * area from system gestures, and setting window bounds.
 */
package app.ui.popup

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

public interface PopupPlatform {
    public fun updateViewLayout(windowManager: WindowManager, popupView: View, params: WindowManager.LayoutParams)

    public fun setSystemGestureExclusion(view: View, width: Int, height: Int)

    public fun setWindowBounds(view: View, bounds: Rect)
}
