/*
 * Calls the parcels screen accepts: show parcel entries with an optional title, show the empty
 * state, or retry the load.
 */
package app.orders.parcels

import app.mvp.BaseView2
import com.zenlebex.service.model.OrderGroup
import app.orders.OrderGroupEntry
import java.util.ArrayList

interface ParcelsView : BaseView2 {
    fun showParcels(orderGroup: OrderGroup, parcelGroup: ArrayList<OrderGroupEntry>, showTitle: Boolean)
    fun showNoParcels()
    fun onRetry()
}
