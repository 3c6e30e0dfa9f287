package com.zenlebex.views

import android.content.Context
import android.view.View

/**
 * A tooltip for [anchorView]: showTooltip configures [tooltipView] and adds it to the window.
 */
class TooltipHolder(context: Context, val anchorView: View) {

    val tooltipView = TooltipView(context)

    /** Side of the anchor the tooltip appears on. */
    enum class Position { LEFT, RIGHT, TOP, BOTTOM }
}
