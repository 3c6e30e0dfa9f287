package app.orders.invoice

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.InvoiceSelectionItemBinding
import app.common.adapter.ListAdapterBase
import com.zenlebex.R
import com.zenlebex.service.model.InvoiceData
import com.zenlebex.tracking.BundleBuilder
import formatting.CurrencyFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * RecyclerView Adapter for displaying a list of [InvoiceData] objects.
 *
 * This adapter is responsible for creating view holders and binding invoice data to them.
 * It also handles user interactions such as clicking on an invoice item.
 *
 * @param onInvoiceClick A lambda function that is invoked when an invoice item is clicked.
 *                       It passes the clicked invoice's [InvoiceData] to the caller.
 */
class InvoiceListAdapter(val onInvoiceClick: (InvoiceData) -> Unit) : ListAdapterBase<InvoiceData, RecyclerView.ViewHolder>() {

    /**
     * ViewHolder for an invoice item in the list.
     *
     * @param binding The view binding for the invoice item layout.
     */
    class InvoiceViewHolder(val binding: InvoiceSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds an [InvoiceData] object to the view holder's layout.
         *
         * It formats the invoice creation date and amount for display.
         *
         * @param invoice The invoice data to display.
         */
        fun bindData(invoice: InvoiceData) = with(binding.root) {
            // Parse and format the invoice creation date from "yyyyMMdd" to "dd.MM.yyyy".
            val parsedDate = invoice.creationDate?.let {
                // A null creationDate skips parsing and uses the fallback label. A non-null string
                // that does not match yyyyMMdd throws ParseException here and does not fall back.
                SimpleDateFormat("yyyyMMdd", Locale.GERMANY).parse(it)
            }
            val formattedDate = parsedDate?.let {
                SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(it)
            } ?: resources.getString(R.string.order_details_single_invoice_label) // Fallback to a generic label if there is no date.

            binding.txtInvoiceName.text = formattedDate
            // Format the invoice amount using the current currency.
            val formattedPrice = invoice.amount?.let {
                CurrencyFormatter.format(it)
            }
            // A null amount sets null text, which clears any amount left from a recycled holder.
            binding.txtInvoiceAmount.text = formattedPrice
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Not attached to the parent, because RecyclerView adds item views itself.
        val view = BundleBuilder.inflate(parent, R.layout.item_invoice_selection, parent, false)
        // Bind the required child views, failing with the id of the first missing one.
        var missingId = R.id.txtInvoiceAmount
        val txtInvoiceAmount = ViewBindings.findChildViewById(view, R.id.txtInvoiceAmount) as AppCompatTextView?
        if (txtInvoiceAmount != null) {
            missingId = R.id.txtInvoiceName
            val txtInvoiceName = ViewBindings.findChildViewById(view, R.id.txtInvoiceName) as AppCompatTextView?
            if (txtInvoiceName != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return InvoiceViewHolder(
                    InvoiceSelectionItemBinding(view as ConstraintLayout, txtInvoiceAmount, txtInvoiceName)
                )
            }
        }
        // Reached only when a lookup returned null. The message names the id recorded just before
        // that lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val invoice = getItem(position)
        (holder as InvoiceViewHolder).bindData(invoice as InvoiceData)

        // Set a click listener to invoke the onInvoiceClick callback when the item is tapped.
        holder.itemView.setOnClickListener {
            // The listener is replaced on every bind, so a recycled holder reports the invoice now
            // bound to it and not an earlier one.
            onInvoiceClick.invoke(invoice)
        }
    }
}
