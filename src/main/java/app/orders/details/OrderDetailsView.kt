/*
 * Lists the screen actions a presenter can ask of the order details fragment: showing the group
 * list, opening web, return, checkout and cancel screens, and presenting invoice, cancellation and
 * error feedback. Each method leaves the handling to the implementing view.
 */
package app.orders.details

import com.zenlebex.service.model.InvoiceData
import com.zenlebex.service.model.OrderGroup
import app.mvp.BaseView2
import app.orders.OrderGroupEntry

interface OrderDetailsView : BaseView2 {
    fun showOrderGroup(orderGroup: OrderGroup, flatOrderGroup: ArrayList<OrderGroupEntry>)
    fun openUrl(uri: String?)
    fun openOrderReturn(orderGroup: OrderGroup?)
    fun openCheckout(orderGroupId: String, orderId: String?)

    fun openInvoice(pdfUrl: String)

    fun showCancellationResult(orderNumber: String, success: Boolean)

    fun showCancellationPending()

    fun showInvoiceError(message: String?)

    fun showCancelAllDialog(orderGroupId: String, orderId: String)

    fun openOrderCancel(orderGroupId: String, orderId: String?)

    fun showInvoiceSelection(invoices: List<InvoiceData>)
}
