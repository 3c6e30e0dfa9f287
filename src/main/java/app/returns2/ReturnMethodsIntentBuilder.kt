/*
 * Fills an Intent with the return items, wrapped through Parcels, together with the order group
 * id, order id and country under fixed keys. It is written as an (Intent) -> Unit callback.
 */
package app.returns2

import android.content.Intent
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnItemWrapper
import org.parceler.Parcels

class ReturnMethodsIntentBuilder(
    private val returnItems: List<ReturnItemWrapper>?,
    private val orderGroupId: String?,
    private val orderId: String?,
    private val country: Address.Country?
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("return_items", Parcels.wrap(returnItems))
        intent.putExtra("order_group_id", orderGroupId)
        intent.putExtra("order_id", orderId)
        intent.putExtra("order_country", country)
    }
}
