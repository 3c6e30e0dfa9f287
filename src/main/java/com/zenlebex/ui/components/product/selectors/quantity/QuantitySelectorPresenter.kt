/*
 * Presenter for a quantity picker: loading the screen only asks the view to set itself up, and a
 * chosen quantity is passed straight back through the view's dismissWithResult, with no checks or
 * tracking.
 */
package com.zenlebex.ui.components.product.selectors.quantity

import app.localstore.LocalUserStore
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.checkout.deps.CheckoutDependencies
import quantityselector.QuantitySelectorContract
import quantityselector.QuantitySelectorView

class QuantitySelectorPresenter(
    remoteRepository: CheckoutDependencies,
    localUserStore: LocalUserStore,
    trackingUtils: AnalyticsTracker2
) : BasePresenter<QuantitySelectorView>(), QuantitySelectorContract {

    override fun loadScreen() {
        view?.setupViews()
    }

    override fun onQuantitySelected(quantity: Int) {
        view?.dismissWithResult(quantity)
    }
}
