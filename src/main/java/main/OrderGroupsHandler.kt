/*
 * Sets the shared address flag when any order is older than 90 days, then stores the flag under
 * showAddress. An empty response leaves both the flag and the preference untouched.
 */
package main

import com.zenlebex.models.OrderGroupsResponse
import com.zenlebex.ui.components.main.MainPresenter
import app.scroll.putBoolean
import java.util.Date
import kotlin.jvm.internal.Ref

class OrderGroupsHandler(
    private val addressFlag: Ref.BooleanRef,
    private val presenter: MainPresenter
) : Function1<OrderGroupsResponse, Unit> {

    private val MAX_ORDER_AGE_DAYS = 90

    override fun invoke(it: OrderGroupsResponse) {
        if (it.items.isNotEmpty()) {

            for (order in it.items) {
                // Converts milliseconds to seconds. The later integer divisions truncate to whole
                // days, so 90 days and 23 hours counts as 90 and does not exceed the limit, while
                // 91 days does.
                val diffSeconds = (Date().time - order.raw.creationDate.time) / 1000
                if (diffSeconds / 60 / 60 / 24 > MAX_ORDER_AGE_DAYS) {
                    // Only ever set to true here, and the loop stops at the first old order.
                    addressFlag.element = true
                    break
                }
            }
            presenter.preferenceStore.apply {
                preferences.putBoolean("showAddress", addressFlag.element)
            }
        }
    }
}
