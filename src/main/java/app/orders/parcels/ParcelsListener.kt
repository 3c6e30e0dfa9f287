/*
 * Presenter-side calls for the parcels screen: reload an order group, and detach.
 */
package app.orders.parcels

import app.mvp.BaseView
import com.zenlebex.service.model.OrderGroup

interface ParcelsListener : BaseView<ParcelsView> {
    fun showOrderGroup(orderGroup: OrderGroup)
    fun onDetach()
}
