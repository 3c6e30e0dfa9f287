package app.orders.invoice

import com.zenlebex.service.model.InvoiceData
import mvp.MvpView

/**
 * View interface for the invoice selection dialog.
 */
interface InvoiceSelectionView : MvpView {
    
    /**
     * Called when an invoice is selected by the user.
     * 
     * @param invoice The invoice that was selected
     */
    fun onInvoiceSelected(invoice: InvoiceData)
}
