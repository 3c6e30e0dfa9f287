/*
 * Lists the calls the voucher list screen makes on its presenter: loading, reloading and redeeming
 * vouchers, forwarding added vouchers, inviting friends and screen tracking.
 */
package com.zenlebex.ui.components.vouchers

import com.zenlebex.service.model.Voucher
import app.mvp.BaseView

interface VoucherListContract : BaseView<VoucherListView> {

    fun loadVouchers(addingVoucher: Boolean)

    fun setVoucherListener(voucherListener: VoucherListFragment.VoucherSelectionListener?)

    fun redeemVoucher(code: String)

    fun reloadVouchers()

    fun addVoucher(voucher: Voucher)

    fun inviteFriends()

    fun trackScreen()

    fun onViewAttached()
}
