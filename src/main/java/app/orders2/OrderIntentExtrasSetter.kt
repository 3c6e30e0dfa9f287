/*
 * Writes the order group id and the optional order id into an Intent; a null orderId is still put
 * under its key.
 */
package app.orders2

import android.content.Intent

class OrderIntentExtrasSetter(private val orderGroupId: String, private val orderId: String?) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("order_group_id", orderGroupId)
        intent.putExtra("order_id", orderId)
    }

}
