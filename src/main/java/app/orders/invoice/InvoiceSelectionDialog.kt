package app.orders.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.DialogInvoiceSelectionBinding
import app.scroll.setVisibleIf
import com.zenlebex.R
import com.zenlebex.service.model.InvoiceData
import com.zenlebex.ui.components.orders.dialogs.InvoiceSelectionPresenter
import app.mvp.BaseView
import app.mvp.PresenterHolder

/**
 * A dialog fragment that displays a list of invoices to the user and allows them to select one.
 * The selected invoice is then passed back to the calling component through the
 * [onInvoiceSelectedCallback] function.
 *
 * @param invoices The list of [InvoiceData] to be displayed in the dialog.
 * @param onInvoiceSelectedCallback A function to be invoked when an invoice is selected.
 * The defaults let the framework re-create the dialog after a restore; it then lists no invoices.
 */
class InvoiceSelectionDialog(
    val invoices: List<InvoiceData> = emptyList(),
    val onInvoiceSelectedCallback: (InvoiceData) -> Unit = {}
) : PresenterHolder(), InvoiceSelectionView {

    lateinit var invoiceSelectionPresenter: InvoiceSelectionPresenter
    lateinit var adapter: InvoiceListAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_invoice_selection, container, false)
        // Bind the required child views, failing with the id of the first missing one.
        var missingId = R.id.rvInvoices
        val rvInvoices = ViewBindings.findChildViewById(view, R.id.rvInvoices) as RecyclerView?
        if (rvInvoices != null) {
            missingId = R.id.txtError
            val txtError = ViewBindings.findChildViewById(view, R.id.txtError) as AppCompatTextView?
            if (txtError != null) {
                missingId = R.id.txtTitle
                // txtTitle is only checked for presence. It is not passed into the binding.
                if ((ViewBindings.findChildViewById(view, R.id.txtTitle) as AppCompatTextView?) != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return DialogInvoiceSelectionBinding(view as ConstraintLayout, rvInvoices, txtError)
                }
            }
        }
        // Names the first required view that was not found, in the order rvInvoices, txtError,
        // txtTitle.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getPresenter(): BaseView<InvoiceSelectionView> {
        // Throws UninitializedPropertyAccessException if called before initPresenter has assigned
        // the presenter.
        return invoiceSelectionPresenter
    }

    override fun initPresenter() {
        presenter = null
        this.invoiceSelectionPresenter = InvoiceSelectionPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog itself is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks go to the presenter contract, not straight to onInvoiceSelectedCallback. While
        // the contract is null, the click is dropped.
        adapter = InvoiceListAdapter { invoice ->
            // Forward the selected invoice to the presenter.
            (presenter as InvoiceSelectionPresenterContract?)?.onInvoiceSelected(invoice)
        }

        (requireBinding() as DialogInvoiceSelectionBinding).rvInvoices.adapter = adapter

        // Items are set after the adapter is attached to the list. An empty list shows no rows and
        // hides no error.
        adapter.setItems(invoices)
    }

    /**
     * Called when an invoice is selected by the user.
     *
     * This method updates the UI to hide any errors and then invokes the
     * [onInvoiceSelectedCallback] with the selected [invoice], allowing the
     * parent component to handle the selection.
     *
     * @param invoice The [InvoiceData] that was selected.
     */
    override fun onInvoiceSelected(invoice: InvoiceData) {
        (requireBinding() as DialogInvoiceSelectionBinding).txtError.setVisibleIf(false) // Hide any previous error message.
        // The error is hidden before the caller's callback runs.
        onInvoiceSelectedCallback(invoice)
    }
}
