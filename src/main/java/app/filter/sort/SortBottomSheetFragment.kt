/*
 * Hosts the sort option list in a bottom-sheet styled dialog backed by a presenter.
 * showSortOptions builds a new SortAdapter around the current selectedSorting, attaches it to the
 * recycler view and passes that selection on to the presenter. updateSortOptions only fills that
 * adapter, so showSortOptions must run first. Picking a row notifies the listener, if one is set,
 * and dismisses the dialog.
 */
package app.filter.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.LinearLayoutRecyclerBinding
import com.zenlebex.R
import com.zenlebex.ui.components.filters.sort.SortProductsPresenter
import app.mvp.PresenterHolder
import sort.SortOption

class SortBottomSheetFragment : PresenterHolder(), SortListView {

    interface OnSortSelectedListener {
        fun onSortSelected(sortOption: SortOption)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val v = inflater.inflate(R.layout.fragment_filter_sort, container, false)
        val rv = ViewBindings.findChildViewById<RecyclerView>(v, R.id.recyclerView)
        // If the layout has no recycler view, binding fails with that view's resource name.
        if (rv == null) {
            val resourceName = v.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return LinearLayoutRecyclerBinding(v as LinearLayout, rv)
    }

    lateinit var sortProductsPresenter: SortProductsPresenter
    override fun createPresenter() = sortProductsPresenter

    override fun initPresenter() {
        injector
        sortProductsPresenter = SortProductsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    lateinit var adapter: SortAdapter
    var listener: OnSortSelectedListener? = null
    var selectedSorting: SortOption = SortOption.Recommendation
    override fun updateSortOptions(
        sortOptions: List<SortOption>,
        selectedSorting: SortOption
    ) {
        // adapter is lateinit, so this throws if showSortOptions has not yet assigned it.
        adapter.setItems(sortOptions)
    }

    override fun showSortOptions() {
        // Each call replaces the adapter, so the marked row reflects selectedSorting as it is at
        // this moment.
        adapter = SortAdapter(selectedSorting) { sortOption ->
            listener?.onSortSelected(sortOption)
            dialog?.dismiss()
        }
        (requireBinding() as LinearLayoutRecyclerBinding).recyclerView.adapter = adapter
        (presenter as SortDialogView?)?.onSortSelected(selectedSorting)
    }
}
