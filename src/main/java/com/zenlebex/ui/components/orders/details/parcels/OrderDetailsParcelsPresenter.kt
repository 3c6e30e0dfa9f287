package com.zenlebex.ui.components.orders.details.parcels

import com.zenlebex.service.model.OrderGroup
import com.zenlebex.ui.base.BasePresenter
import app.orders.OrderGroupItems
import app.orders.parcels.ParcelsListener
import app.orders.parcels.ParcelsView

class OrderDetailsParcelsPresenter : BasePresenter<ParcelsView>(), ParcelsListener {
    private lateinit var orderGroupHelper: OrderGroupItems

    /**
     * Run by the base when the view is attached, so the tab fills itself when it is created.
     */
    override fun onViewCreated() {
        view?.onRetry()
    }

    override fun showOrderGroup(group: OrderGroup) {
        // Returns before building the helper, so an empty parcel list leaves orderGroupHelper as
        // it was.
        if (group.parcels.isEmpty()) {
            view?.showNoParcels()
            return
        }
        // Built only for groups that have parcels.
        orderGroupHelper = OrderGroupItems(group, "")
        view?.showParcels(group, orderGroupHelper.parcelCards, orderGroupHelper.isAllUnpaid)
    }
}
