/*
 * Shared callback that accepts an invoice list and does nothing.
 */
package app.order.returns

import com.zenlebex.service.model.InvoiceData

object NoOpListHandler : (List<InvoiceData>) -> Unit {

    override fun invoke(list: List<InvoiceData>) {}
}
