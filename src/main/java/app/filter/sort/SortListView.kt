/*
 * View contract for filling and showing sort options with a current selection.
 */
package app.filter.sort

import app.mvp.BaseView2
import sort.SortOption

interface SortListView : BaseView2 {
    fun updateSortOptions(sortOptions: List<SortOption>, selectedSorting: SortOption)
    fun showSortOptions()
}
