/*
 * Builds the third order-details tab when called: with returns it creates a returns fragment,
 * otherwise a cancellations fragment. Both get the group's raw OrderGroup, wrapped by Parceler,
 * under the "order_group" argument key.
 */
package com.zenlebex.ui.components.orders.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.orders.cancellations.OrderDetailsCancellationsFragment
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.OrderGroup
import org.parceler.Parcels
import app.order.returns.OrderDetailsReturnsFragment

class ConditionalTabFactory(
    private val hasReturns: Boolean,
    private val group: LinkedOrderGroup
) : () -> Fragment {
    /**
     * Each call builds a new fragment; hasReturns is fixed when the factory is constructed.
     */
    override fun invoke(): Fragment =
        if (hasReturns) {
            val raw: OrderGroup = group.raw
            OrderDetailsReturnsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("order_group", Parcels.wrap(raw))
                }
            }
        } else {
            val raw: OrderGroup = group.raw
            OrderDetailsCancellationsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("order_group", Parcels.wrap(raw))
                }
            }
        }
}
