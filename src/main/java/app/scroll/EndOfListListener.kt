package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndOfListListener(private val onEndReached: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView, dx: Int, dy: Int
    ) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount = linearLayoutManager.z()
        val lastVisible = linearLayoutManager.O0()
        // Runs on every scroll callback while this holds, so onEndReached can fire many times in a
        // row.
        if (lastVisible == totalItemCount - 1) {
            onEndReached.invoke()
        }
    }
}
