/*
 * Excludes the popup's whole area, from the origin to width by height, from system gestures.
 */
package app.ui.popup

import a2.p_2
import android.graphics.Rect
import android.view.View

class GestureExclusionPopupPlatform : p_2() {

    override fun setSystemGestureExclusion(composeView: View, width: Int, height: Int) {
        composeView.setSystemGestureExclusionRects(listOf(Rect(0, 0, width, height)))
    }
}
