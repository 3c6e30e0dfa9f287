/*
 * Presenter of a sort list: loading shows the options, and each selection sends the view the fixed
 * list of sort orders together with the chosen one.
 */
package com.zenlebex.ui.components.filters.sort

import com.zenlebex.ui.base.BasePresenter
import sort.SortOption
import app.filter.sort.SortDialogView
import app.filter.sort.SortListView

class SortProductsPresenter : BasePresenter<SortListView>(), SortDialogView {

    override fun loadScreen() {
        view?.showSortOptions()
    }

    override fun onSortSelected(sorting: SortOption) {
        // Rebuilt on every call in this fixed order; only the selected value differs between
        // calls.
        val availableSortingState = arrayOf(SortOption.Recommendation, SortOption.PriceAscending, SortOption.PriceDescending, SortOption.Savings, SortOption.Newest).asList()
        view?.updateSortOptions(availableSortingState, sorting)
    }
}
