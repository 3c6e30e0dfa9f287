package app.orders.invoice

import com.zenlebex.service.model.InvoiceData
import app.mvp.BaseView2

/**
 * View interface for the invoice selection dialog.
 */
interface InvoiceSelectionView : BaseView2 {
    
    /**
     * Called when an invoice is selected by the user.
     * 
     * @param invoice The invoice that was selected
     */
    fun onInvoiceSelected(invoice: InvoiceData)
}
