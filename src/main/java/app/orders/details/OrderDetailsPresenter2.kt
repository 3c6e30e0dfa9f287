/*
 * Defines the events the order details fragment sends to its presenter: user taps, confirmed
 * dialogs, invoice choices and download outcomes, plus the pending-cancellation state. Most
 * methods map one to one onto a view action.
 */
package app.orders.details

import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.InvoiceData
import com.zenlebex.service.model.Order
import app.mvp.BaseView

interface OrderDetailsPresenter2 : BaseView<OrderDetailsView> {
    fun onCancelAllConfirmed(orderGroupId: String, orderId: String)

    fun onInvoicesSelected(invoices: List<InvoiceData>)

    fun onOrderCancelClicked(order: Order)

    /**
     * Receives the group and scroll id the fragment keeps, with a localized state label.
     */
    fun onOrderGroupCancellationPending(
        group: LinkedOrderGroup?,
        scrollToOrderId: String,
        cancellationState: String
    )

    fun trackScreen()
    fun onDetach()
    fun onOpenInWebClicked()
    fun onOrderReturnClicked(order: Order)
    fun onOrderPayClicked(order: Order)
    fun onInvoiceDownloaded()
    fun onInvoiceOpenFailed(message: String)
}
