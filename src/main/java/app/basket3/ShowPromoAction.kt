/*
 * Shows the promo banner once the remote add is subscribed.
 */
package app.basket3

import io.reactivex.rxjava3.disposables.Disposable

class ShowPromoAction(
    private val basket: ProductBasketPresenter,
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        basket.presenter.showPromoBanner(show = true)
    }
}
