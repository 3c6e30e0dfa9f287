package app.basket3

/**
 * Only switches the loading indicator on, and requires an attached presenter.
 */
class HidePromoAction(private val basket: ProductBasketPresenter) : () -> Unit {

    override fun invoke() {
        basket.presenter.setLoading(true)
    }
}
