/*
 * Reports on each scroll state change whether the list can no longer scroll down.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(private val onScrolled: (isAtEnd: Boolean) -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, value: Int) {
        onScrolled(!recyclerView.canScrollVertically(1))
    }
}
