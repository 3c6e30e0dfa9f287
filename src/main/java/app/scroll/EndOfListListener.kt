/*
 * Calls onEndReached on every scroll event in which the final adapter item is visible, so it can
 * fire repeatedly while the end stays in view.
 */
package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndOfListListener(private val onEndReached: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView, dx: Int, dy: Int
    ) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount = linearLayoutManager.itemCount
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
        // With 20 items this fires once position 19 is visible; an empty list gives -1 == -1 and
        // also fires.
        if (lastVisible == totalItemCount - 1) {
            onEndReached.invoke()
        }
    }
}
