/*
 * Each invoke builds a new OrderDetailsParcelsFragment whose arguments hold the group's raw
 * OrderGroup, wrapped by Parceler under "order_group", so the fragment is made when the factory is
 * called rather than up front.
 */
package com.zenlebex.ui.components.orders.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.OrderGroup
import org.parceler.Parcels
import app.orders.parcels.OrderDetailsParcelsFragment

class ItemsTabFactory(private val group: LinkedOrderGroup) : () -> Fragment {
    override fun invoke(): Fragment {
        val raw: OrderGroup = group.raw
        return OrderDetailsParcelsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("order_group", Parcels.wrap(raw))
            }
        }
    }

}
