/*
 * Sets out the contract between the return-methods screen and its presenter: reading the
 * selection, choosing a return type, refreshing, submitting, and opening the return details.
 */
package app.returns2

import app.mvp.BaseView
import app.returns.ReturnType
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.ui.components.orders.returns.method.ReturnMethodsView as ReturnMethodsScreen

interface ReturnMethodsView : BaseView<ReturnMethodsScreen> {
    fun getSelectedPosition(): Int
    fun onReturnTypeSelected(returnType: ReturnType, position: Int)
    /**
     * By default showLoading only calls submitReturnRequest, so an implementation that doesn't
     * override it submits the request.
     */
    fun showLoading() = submitReturnRequest()
    fun refresh()
    fun submitReturnRequest()
    fun showReturnDetails(
        returnItemWrappers: List<ReturnItemWrapper>,
        orderGroupId: String,
        orderId: String,
        country: Address.Country
    )
}
