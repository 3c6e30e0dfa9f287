/*
 * Screen callbacks the voucher list presenter uses to drive the fragment: states, list contents,
 * input card and focus, progress and sharing.
 */
package com.zenlebex.ui.components.vouchers

import com.zenlebex.service.model.Voucher
import app.mvp.BaseView2

interface VoucherListView : BaseView2 {

    /**
     * All flags default to false, so showState() means the content state.
     */
    fun showState(
            loading: Boolean = false,
            empty: Boolean = false,
            error: Boolean = false,
    )

    fun showVouchers(vouchers: List<Voucher>)

    fun setVoucherCardVisible(visible: Boolean)

    fun setupViews()

    fun shareInvitation(subject: String, body: String, invitationLink: String)

    fun setInputFocused(focused: Boolean)

    fun showProgress()

    fun hideProgress()
}
