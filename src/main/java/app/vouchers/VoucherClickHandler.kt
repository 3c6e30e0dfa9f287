/*
 * Forwards a clicked voucher to the voucher list fragment's presenter through addVoucher. It does
 * nothing when that presenter is null.
 */
package app.vouchers

import com.zenlebex.service.model.Voucher
import com.zenlebex.ui.components.vouchers.VoucherListContract
import com.zenlebex.ui.components.vouchers.VoucherListFragment

class VoucherClickHandler(private val vouchersFragment: VoucherListFragment) : (Voucher) -> Unit {
    override fun invoke(voucher: Voucher) {
        (vouchersFragment.presenter as VoucherListContract?)?.addVoucher(voucher)
    }
}
