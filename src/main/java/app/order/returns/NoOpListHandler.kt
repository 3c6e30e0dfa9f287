package app.order.returns

import app.orders.OrderGroupEntry

/**
 * List callback that ignores every list it receives.
 */
object NoOpListHandler : (List<OrderGroupEntry>) -> Unit {

    override fun invoke(list: List<OrderGroupEntry>) {}
}
