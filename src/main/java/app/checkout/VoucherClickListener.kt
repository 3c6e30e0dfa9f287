package app.checkout

import android.view.View
import checkout.CheckoutView
import com.zenlebex.ui.components.checkout.CheckoutActivity

/**
 * With a voucher in the basket the button removes it; otherwise it opens the voucher list.
 */
class VoucherClickListener(private val owner: CartFragment, private val hasVoucher: Boolean) : View.OnClickListener {

    override fun onClick(v: View) {
        if (hasVoucher) {
            ((owner.activity as? CheckoutActivity)?.checkoutPresenter as CheckoutView?)?.removeVoucher()
        } else {
            owner.onBackPressed()
        }
    }
}
