/*
 * Forwards an image strip click to the adapter's order-click callback with the row's raw summary.
 */
package orders

import com.zenlebex.models.OrderGroupSummaryModel

class OrderSummaryClickHandler(
    private val adapter: OrderListAdapter,
    private val model: OrderGroupSummaryModel,
) : Function0<Unit> {
    override fun invoke() {
        adapter.onOrderClick(model.raw)
    }
}
