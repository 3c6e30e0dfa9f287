package app.orders.returns

import android.content.Intent
import com.zenlebex.service.model.OrderGroup
import org.parceler.Parcels

/**
 * Hands the order group, wrapped by Parceler, to the return items screen under order_group.
 */
class OrderReturnIntentSetter(private val orderGroup: OrderGroup?) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("order_group", Parcels.wrap(orderGroup))
    }
}
