package orderdetails

import android.content.Intent

/**
 * Points an order details intent at one order group and adds the given flags.
 */
class OrderGroupIntentSetter(private val orderGroupId: String?, private val flags: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("order_group_id", orderGroupId)
        intent.addFlags(flags)
    }
}
