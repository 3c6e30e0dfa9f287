/*
 * Runs loadMoreAction whenever the superclass calls onLoadMore; the layout manager passed in must
 * be a GridLayoutManager, or the constructor's cast throws.
 */
package app.scroll

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.EndlessScrollListener as EndlessListener

class GridLoadMoreListener(val loadMoreAction: () -> Unit, gridLayoutManager: RecyclerView.LayoutManager): EndlessListener(gridLayoutManager as GridLayoutManager) {
    override fun onLoadMore(recyclerView: View) {
        loadMoreAction.invoke()
    }
}
