/*
 * Flattens a list of sections into RecyclerView rows, each section taking one header row plus one
 * row per child item. Every position is resolved by locate, which walks the sections from the
 * start, so subclasses only create and bind the two holder kinds.
 */
package sectioned

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sections.ChildItemsProvider

/**
 * Shows each section as a header row followed by one row per child item, section after section.
 */
abstract class SectionedAdapter<S : ChildItemsProvider<I>, I>(private val sections: List<S>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun createSectionViewHolder(parent: RecyclerView): RecyclerView.ViewHolder

    abstract fun createItemViewHolder(parent: RecyclerView): RecyclerView.ViewHolder

    abstract fun bindSection(holder: RecyclerView.ViewHolder, section: S)

    abstract fun bindItem(holder: RecyclerView.ViewHolder, sectionIndex: Int, itemIndex: Int, item: I)

    /**
     * Sections with 2 and 0 children give 3 + 1 = 4 rows.
     */
    override fun getItemCount(): Int = sections.sumOf { it.childItems.size + 1 }

    /**
     * The view type comes from locate, the same lookup onBindViewHolder uses, so both agree on
     * which rows are headers.
     */
    override fun getItemViewType(position: Int): Int =
        if (locate(position).second == SECTION_ROW) VIEW_TYPE_SECTION else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_SECTION) createSectionViewHolder(parent as RecyclerView)
        else createItemViewHolder(parent as RecyclerView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (sectionIndex, itemIndex) = locate(position)
        val section = sections[sectionIndex]
        if (itemIndex == SECTION_ROW) {
            bindSection(holder, section)
        } else {
            bindItem(holder, sectionIndex, itemIndex, section.childItems[itemIndex])
        }
    }

    /**
     * The section index and the item index within it; the header row has item index -1.
     */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val rows = section.childItems.size + 1
            if (position < start + rows) {
                // With sections of 2 and 0 children, position 0 gives (0, -1), position 2 gives
                // (0, 1), and position 3 gives (1, -1), the second section's header.
                return Pair(index, position - start - 1)
            }
            start += rows
        }
        // Reached only when position is at or beyond the row total that getItemCount reports.
        throw IndexOutOfBoundsException("No row at position $position")
    }

    companion object {
        const val VIEW_TYPE_SECTION = 0
        const val VIEW_TYPE_ITEM = 1
        private const val SECTION_ROW = -1
    }
}
