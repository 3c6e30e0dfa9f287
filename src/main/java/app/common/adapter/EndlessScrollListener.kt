package app.common.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] once the last visible row comes within a few rows of the end of the list,
 * then waits until the list has grown before it asks again. The owner resets [currentPage],
 * [previousTotalItemCount] and [loading] when it replaces the data set.
 */
abstract class EndlessScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    private val visibleThreshold = VISIBLE_ROWS * layoutManager.spanCount

    var currentPage = 0
    var previousTotalItemCount = 0
    var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(recyclerView)
            loading = true
        }
    }

    abstract fun onLoadMore(recyclerView: View)

    private companion object {
        const val VISIBLE_ROWS = 5
    }
}
