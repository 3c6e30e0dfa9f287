package com.zenlebex.ui.components.legal.layout

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical layout manager whose smooth scrolling runs slower than the default.
 * The context is not used by [LinearLayoutManager] and therefore not required.
 */
internal class RelaxedLinearLayoutManager : LinearLayoutManager(null, RecyclerView.VERTICAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        // A fresh scroller per call; the target must be set before the scroll starts.
        SlowSmoothScroller(recyclerView.context).apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    /**
     * Milliseconds per pixel; the larger the number, the slower the scrolling.
     */
    private class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * At densityDpi 480: 70 / 480 ≈ 0.146 ms per pixel, so 1000 px take about 146 ms, nearly
         * three times the library's 25f default.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            70f / displayMetrics.densityDpi
    }
}
