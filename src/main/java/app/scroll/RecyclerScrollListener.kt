package app.scroll

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(private val onScrolled: (isAtEnd: Boolean) -> Unit) : RecyclerView.r_2() {
    override fun a(value: Int, recyclerView: RecyclerView) {
        // Direction 1 checks downward. It reports at end once the list cannot scroll further down.
        // value is not used.
        onScrolled(!recyclerView.canScrollVertically(1))
    }
}
