/*
 * Keeps a StatusView in step with a ListAdapterBase. Once registered as the adapter's data
 * observer, every insert, remove, move, change or full refresh recomputes visibility from the
 * adapter's current item count. Observers fire only on adapter notifications, so setting the
 * initial state needs a direct updateVisibility call.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ListAdapterBase
import com.zenlebex.ui.common.views.StatusView

internal class EmptyStateObserver(
    private val view: StatusView,
    private val adapter: ListAdapterBase<*, *>,
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        updateVisibility()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        updateVisibility()
    }

    override fun onItemRangeInserted(
        positionStart: Int,
        itemCount: Int,
    ) {
        updateVisibility()
    }

    override fun onItemRangeRemoved(
        positionStart: Int,
        itemCount: Int,
    ) {
        updateVisibility()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        updateVisibility()
    }

    fun updateVisibility() {
        // VISIBLE only while adapter.itemCount is 0, otherwise GONE.
        view.setVisibleIf(adapter.itemCount == 0)
    }
}
