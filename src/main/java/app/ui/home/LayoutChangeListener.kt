/*
 * Waits for a view's next layout, records its height as the collapsed height, shows the content
 * and queues the expanded-height measurement.
 */
package app.ui.home

import android.view.View
import androidx.core.view.OneShotPreDrawListener

internal class LayoutChangeListener(private val view: View, private val toggle: ExpandCollapseToggle) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener is removed first so that later layouts do not measure again.
        view.removeOnLayoutChangeListener(this)
        toggle.contentHeight = this.view.height
        toggle.content.visibility = View.VISIBLE
        OneShotPreDrawListener.add(this.view, PostLayoutMeasurer(this.view, toggle, this.view))
    }
}
