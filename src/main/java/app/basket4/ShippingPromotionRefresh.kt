/*
 * Updates the basket's shipping-promotion display from the presenter's basket helper. When the
 * state is UNAVAILABLE, it hides the promo header and footer and marks the session inactive.
 * Otherwise it shows the first legal hint as the footer, or hides the footer when there are none,
 * then shows the banner, marks the session active and sends a tracking event. View calls are
 * skipped when the presenter has no view, but the store update still runs.
 */
package app.basket4

import app.basket3.ProductBasketPresenter
import app.localstore.LocalUserStore
import com.zenlebex.service.model.ShippingPromotionState
import com.zenlebex.ui.components.basket.basket.BasketFragmentPresenter

class ShippingPromotionRefresh(val presenter: BasketFragmentPresenter) : () -> Unit {
    override fun invoke() {
        val helper: ProductBasketPresenter = presenter.basketHelper
        val state = helper.shippingPromotion.state
        val repo: LocalUserStore = presenter.repository
        if (state == ShippingPromotionState.UNAVAILABLE) {
            presenter.view?.hideHeader()
            presenter.view?.hideFooter()
            repo.setShippingPromotionSessionActive(false)
        } else {
            val desc: String = helper.shippingPopupMessage
            val buttonText: String = helper.promoButtonText
            val legalHints: List<String> =
                helper.shippingPromotion.legalHints
            // Only the first legal hint is shown.
            if (!legalHints.isEmpty()) {
                presenter.view?.showLegalHint(legalHints.get(0))
            } else {
                presenter.view?.hideFooter()
            }
            presenter.view?.showPromoBanner(desc, buttonText)
            repo.setShippingPromotionSessionActive(true)
            presenter.trackingUtils.let {
                val category: String = "Werbung"
                val action: String = "Versandkostenfrei-Promo angezeigt"
                val label: String = "Warenkorb"
                it.trackEvent(category, action, label)
            }

        }
    }
}

/**
 * Forwards to the store's setter.
 */
private fun LocalUserStore.setShippingPromotionSessionActive(isActive: Boolean) = setShippingPromotionSessionIsActive(isActive)
