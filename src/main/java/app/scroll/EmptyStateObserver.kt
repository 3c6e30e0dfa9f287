package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ListAdapterBase
import com.zenlebex.ui.common.views.StatusView

/**
 * Every adapter change callback re-checks the count, so the status view tracks the list after
 * inserts, removals and full reloads.
 */
class EmptyStateObserver(
    private val view: StatusView,
    private val adapter: ListAdapterBase,
) : RecyclerView.g_2() {
    override fun a() {
        updateVisibility()
    }

    override fun b() {
        updateVisibility()
    }

    override fun c(
        positionStart: Int,
        itemCount: Int,
    ) {
        updateVisibility()
    }

    override fun d(
        positionStart: Int,
        itemCount: Int,
    ) {
        updateVisibility()
    }

    override fun e(positionStart: Int) {
        updateVisibility()
    }

    private fun updateVisibility() {
        // VISIBLE only while adapter.c() returns 0, otherwise GONE.
        view.setVisibleIf(adapter.c() == 0)
    }
}
