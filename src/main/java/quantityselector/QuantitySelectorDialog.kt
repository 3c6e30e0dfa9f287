/*
 * Dialog fragment that lists quantity strings, checks and scrolls to the preselected index, and
 * returns the chosen index to its target fragment. initPresenter builds the presenter from
 * AppComponent dependencies, and inflateBinding builds the view binding. setupViews fills the
 * toolbar and list from quantities and selectedIndex, so both must be set before setupViews runs.
 * Clicks go through ClickDispatcher and QuantityItemClickListener, and the result travels back
 * through onActivityResult with the index as the result code.
 */
package quantityselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.view.View
import androidx.viewbinding.ViewBindings
import app.mvp.BaseFragment
import com.zenlebex.ui.base.BasePresenter
import app.binding.QuantitySelectorDialogBinding
import app.binding.ToolbarBinding
import com.zenlebex.R
import com.zenlebex.ui.components.product.selectors.quantity.QuantitySelectorPresenter
import app.di.AppComponent
import app.address.form.ClickDispatcher

class QuantitySelectorDialog : BaseFragment(), QuantitySelectorView {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var quantitySelectorPresenter: QuantitySelectorPresenter
    /**
     * Must be set before setupViews, which hands this list to the adapter.
     */
    var quantities: List<String> = emptyList()
    /**
     * The row that is checked and scrolled to when the list is built; 0 picks the first row.
     */
    var selectedIndex: Int = DEFAULT_POSITION

    override fun initPresenter() {
        val c = component as AppComponent
        quantitySelectorPresenter = QuantitySelectorPresenter(
            c.cartRepository.get(),
            c.createStorage(),
            c.trackerSource.get()
        )
    }

    override fun getPresenter(): BasePresenter<*> = quantitySelectorPresenter

    override fun dismissWithResult(index: Int) {
        // The index is passed as the result code with no intent data. Without a target fragment,
        // only the dialog closes.
        targetFragment?.onActivityResult(targetRequestCode, index, null)
        dialog?.dismiss()
    }

    override fun setupViews() {
        (binding as QuantitySelectorDialogBinding).run {
            toolbarLayout.toolbarActionbar.apply {
                // toolbar navigation
                setNavigationOnClickListener(ClickDispatcher(this@QuantitySelectorDialog, 9))
                setNavigationIcon(R.drawable.ic_close)
            }

            // quantity list
            val listAdapter = ArrayAdapter<String>(
                requireContext(),
                R.layout.item_quantity_hex,
                R.id.quantity,
                quantities
            )
            listView.apply {
                adapter = listAdapter
                setItemChecked(selectedIndex, true)
                setSelection(selectedIndex)
                onItemClickListener = QuantityItemClickListener(this@QuantitySelectorDialog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.Theme_B4F_BottomDialog)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_quantity_selector, container, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.listView
        val listView = ViewBindings.findChildViewById<View>(view, R.id.listView) as ListView?
        if (listView != null) {
            // The list was found, so the toolbar is now the view to report if it is missing.
            missingId = R.id.toolbarLayout
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                return QuantitySelectorDialogBinding(view as LinearLayout, listView, toolbarBinding)
            }
        }
        // Reports the first missing child by resource name. For example, the list id is reported
        // when the list itself is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
