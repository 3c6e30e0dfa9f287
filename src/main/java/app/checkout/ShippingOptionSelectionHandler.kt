/*
 * Function object that passes a chosen shipping option to the owning CartFragment's presenter,
 * cast to CheckoutView, through showShippingOptionSelected.
 */
package app.checkout

import com.zenlebex.service.model.ShippingOptionsItem

class ShippingOptionSelectionHandler(
    val owner: CartFragment
) : (ShippingOptionsItem) -> Unit {

    override fun invoke(item: ShippingOptionsItem) {
        // Dropped silently while owner.presenter is null.
        (this.owner.presenter as CheckoutView?)?.showShippingOptionSelected(item)
    }
}
