/*
 * Before the next draw, stores the view's height with content shown as expandedHeight, then hides
 * the content.
 */
package app.ui.home

import android.view.View

internal class PostLayoutMeasurer(view: View, private val toggle: ExpandCollapseToggle, private val measuredView: View) : Runnable {

    override fun run() {
        toggle.expandedHeight = measuredView.height
        toggle.content.visibility = View.GONE
    }
}
