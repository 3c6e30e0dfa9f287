package app.common.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last visible item comes within visibleThreshold items of the
 * end. After a request it waits until the list has grown before it asks again; a shrinking list
 * starts the paging over.
 */
abstract class EndlessScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    var visibleThreshold = 5 * layoutManager.spanCount
    var currentPage = 0
    var previousTotalItemCount = 0
    var loading = true

    abstract fun onLoadMore(recyclerView: View)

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
}
