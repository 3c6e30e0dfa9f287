/*
 * Hosts the voucher list: once its presenter attaches, it adds a VoucherListFragment into
 * R.id.container in browsing mode.
 */
package com.zenlebex.ui.components.vouchers

import com.zenlebex.R
import databinding.ActivityVouchersBinding
import app.scroll.addFragment
import app.mvp.BaseActivity
import app.mvp.BaseView
import app.vouchers.VouchersView

class VouchersActivity : BaseActivity(), VouchersView {

    lateinit var vouchersPresenter: VouchersPresenter

    override fun refreshVouchers() {
        // Each call adds a new fragment with an empty tag. It sets adding mode off and no listener
        // before adding, so redeemed codes reach no one.
        addFragment(
                this,
                VoucherListFragment().apply {
                    addingVoucher = false
                    voucherListener = null
                },
                R.id.container,
                ""
        )
    }

    override fun createBinding() = ActivityVouchersBinding.inflate(layoutInflater)

    override fun createPresenter(): BaseView<*> = vouchersPresenter

    override fun injectDependencies() {
        component
        vouchersPresenter = VouchersPresenter()
    }
}
