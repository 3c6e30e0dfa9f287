package app.checkout

import com.zenlebex.service.model.ShippingOptionsItem

class ShippingOptionSelectionHandler(
    val owner: CartFragment
) : (ShippingOptionsItem) -> Unit {

    override fun invoke(item: ShippingOptionsItem) {
        // Dropped silently while owner.checkout is null.
        this.owner.checkout?.showShippingOptionSelected(item)
    }
}
