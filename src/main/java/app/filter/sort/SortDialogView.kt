/*
 * Contract tied to a SortListView that accepts the selected sort option.
 */
package app.filter.sort

import app.mvp.BaseView
import sort.SortOption

interface SortDialogView : BaseView<SortListView> {
    fun onSortSelected(sortOption: SortOption)
}
