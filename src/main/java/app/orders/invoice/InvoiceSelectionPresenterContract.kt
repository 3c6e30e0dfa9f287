package app.orders.invoice

import com.zenlebex.service.model.InvoiceData
import app.mvp.BaseView

/**
 * Presenter contract for the [InvoiceSelectionView].
 */
interface InvoiceSelectionPresenterContract : BaseView<InvoiceSelectionView> {
    /**
     * Handles the event when an invoice is selected by the user.
     *
     * @param invoice The invoice that was selected.
     */
    fun onInvoiceSelected(invoice: InvoiceData)
}
