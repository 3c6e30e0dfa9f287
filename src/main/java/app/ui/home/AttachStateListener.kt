/*
 * Defers a toggle's height setup until its header is attached to a window, then unregisters
 * itself.
 */
package app.ui.home

import android.view.View
import android.widget.LinearLayout

internal class AttachStateListener(private val view: LinearLayout, private val toggle: ExpandCollapseToggle) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        // Measurement starts only when no expanded height exists yet and animation is off;
        // otherwise the header's current span becomes the collapsed height and the arrow is
        // restored.
        if (toggle.expandedHeight < 0 && !toggle.animated) {
            toggle.expandedHeight = 0
            ExpandCollapseToggle.measureHeight(view, toggle)
        } else {
            toggle.contentHeight = toggle.header.bottom - toggle.header.top
            if (toggle.expanded) {
                toggle.arrow?.rotation = 180f
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
