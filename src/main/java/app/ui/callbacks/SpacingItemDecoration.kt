/*
 * The same bottom and right offsets go on every item, including the last row and column. Top and
 * left stay zero.
 */
package app.ui.callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds space between all items in the item view
 */
class SpacingItemDecoration(
        private val bottomSpacing: Int,
        private val rightSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Called per child on each layout pass. The position is not checked, so offsets never vary by
     * item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottomSpacing
        outRect.right = rightSpacing
    }
}
