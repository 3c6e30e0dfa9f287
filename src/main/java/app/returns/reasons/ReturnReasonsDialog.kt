/*
 * Dialog fragment listing return reasons for one order item. It builds its presenter from the app
 * component, needs a layout containing recyclerView and title, and fills its adapter when the
 * presenter calls showReasons. A tapped reason goes to the presenter as a ReturnReasonsCallback.
 * onReasonSelected passes the wrapper and position to onSelect and then closes. orderItem and
 * onSelect are lateinit and must be assigned before setupRecyclerView runs or a reason is
 * selected.
 */
package app.returns.reasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mvp.BaseView
import app.mvp.PresenterHolder
import app.binding.RelativeRecyclerBinding
import app.di.AppComponent
import com.zenlebex.R
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.service.model.ReturnReason
import com.zenlebex.ui.components.orders.returns.items.dialogs.ReturnReasonsDialogPresenter

class ReturnReasonsDialog : PresenterHolder(), ReturnReasonsView {
    lateinit var returnReasonsDialogPresenter: ReturnReasonsDialogPresenter

    override fun injectDependencies() {
        val component = appComponent()
        returnReasonsDialogPresenter = ReturnReasonsDialogPresenter(
                component.trackerSource.get(),
                component.shopConfigLoader.get()
        )
    }

    override fun createPresenter(): BaseView<*> = returnReasonsDialogPresenter


    /**
     * adapter must already be set by setupRecyclerView, or the lateinit access throws.
     */
    override fun showReasons(reasons: MutableList<ReturnReason>) {
        adapter.setItems(reasons)
    }

    override fun onReasonSelected(
        wrapper: ReturnItemWrapper
    ) {
        onSelect(wrapper, position)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val l = inflater.inflate(R.layout.dialog_return_reasons, container, false)
        // missingId follows the first view not yet found, so the error names recyclerView if it is
        // absent and title otherwise; title is only checked, never stored in the binding.
        var missingId = R.id.recyclerView
        val recycler = l.findViewById<RecyclerView>(R.id.recyclerView)
        if (recycler != null) {
            missingId = R.id.title
            val title = l.findViewById<TextView>(R.id.title)
            if (title != null) {
                // The cast requires the layout root to be a RelativeLayout.
                return RelativeRecyclerBinding(l as RelativeLayout, recycler)
            }
        }
        val resourceName = l.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupRecyclerView() {
        // orderItem.returnReason decides which row is highlighted; with a null presenter a tap
        // does nothing.
        adapter = ReturnReasonAdapter(orderItem.returnReason) {
            (presenter as ReturnReasonsCallback?)?.onReasonChanged(orderItem, it)
        }
        (binding as RelativeRecyclerBinding).recycler.adapter = adapter
    }

    lateinit var adapter: ReturnReasonAdapter
    lateinit var orderItem: OrderItem
    lateinit var onSelect: ((ReturnItemWrapper, Int) -> Unit)
    var position: Int = 0

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
