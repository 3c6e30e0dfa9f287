/*
 * Presenter for the vouchers host; each view attach triggers refreshVouchers, which adds the list
 * fragment.
 */
package com.zenlebex.ui.components.vouchers

import com.zenlebex.ui.base.BasePresenter
import app.vouchers.VouchersView

class VouchersPresenter : BasePresenter<VouchersView>() {

    override fun onViewAttached() {
        view?.refreshVouchers()
    }
}
