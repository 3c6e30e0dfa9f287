package app.checkout

import android.view.View

/**
 * Opens the address selection for the card: billing without restrictions, delivery with them.
 */
class EditAddressClickListener(private val owner: CartFragment, private val isBilling: Boolean) : View.OnClickListener {

    override fun onClick(v: View) {
        (owner.presenter as CheckoutView?)?.onRestrictionsToggled(isBilling)
    }
}
