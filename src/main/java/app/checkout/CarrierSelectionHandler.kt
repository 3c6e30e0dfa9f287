package app.checkout

import com.zenlebex.service.model.Carrier

class CarrierSelectionHandler(val owner: CartFragment) : (Carrier) -> Unit {
    override fun invoke(carrier: Carrier) {
        // Dropped silently while owner.checkout is null.
        this.owner.checkout?.showCarrierSelected(carrier)
    }
}
