package app.checkout

import com.zenlebex.service.model.Carrier

class CarrierSelectionHandler(val owner: CartFragment) : (Carrier) -> Unit {
    override fun invoke(carrier: Carrier) {
        // Dropped silently while owner.presenter is null.
        (this.owner.presenter as CheckoutView?)?.showCarrierSelected(carrier)
    }
}
