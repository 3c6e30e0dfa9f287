package checkout.shipping

import android.view.View
import app.orders.OrderGroupAdapter
import com.zenlebex.service.model.Order

/**
 * The invoice button of an order: hands the order's invoices to the adapter's invoice callback.
 */
class InvoiceClickListener(
    private val adapter: OrderGroupAdapter,
    private val order: Order,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onInvoiceLinkClicked(order.invoices)
    }
}
