package app.orders.cancellations

import app.mvp.BaseView
import com.zenlebex.service.model.OrderGroup

/**
 * Presenter actions of the cancellations tab of the order details.
 */
interface CancellationsListener : BaseView<CancellationsView> {

    fun trackScreen()

    fun onDetach()

    fun onCancellationInfoRequested(group: OrderGroup)
}
