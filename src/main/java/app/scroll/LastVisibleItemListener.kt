package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a position on every scroll callback, even when it is unchanged; the cast requires a
 * LinearLayoutManager.
 */
class LastVisibleItemListener(private val onLastVisibleItem: (lastViewItem: Int) -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView, dx: Int, dy: Int
    ) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Adapter position of the last completely visible child, or -1 if there is none.
        val position = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        onLastVisibleItem.invoke(position)
    }
}
