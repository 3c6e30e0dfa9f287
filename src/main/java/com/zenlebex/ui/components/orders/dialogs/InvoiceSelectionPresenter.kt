package com.zenlebex.ui.components.orders.dialogs

import com.zenlebex.service.model.InvoiceData
import com.zenlebex.ui.base.BasePresenter
import app.orders.invoice.InvoiceSelectionPresenterContract
import app.orders.invoice.InvoiceSelectionView

class InvoiceSelectionPresenter : BasePresenter<InvoiceSelectionView>(),
    InvoiceSelectionPresenterContract {
    /**
     * Passes the chosen invoice straight back to the view, and nothing is checked here.
     */
    override fun onInvoiceSelected(invoiceData: InvoiceData) {
        view?.onInvoiceSelected(invoiceData)
    }

}
