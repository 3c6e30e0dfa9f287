package app.basket3

/**
 * Ends the add: the loading indicator goes off (the sheet shows); requires an attached presenter.
 */
class HidePromoAction(private val basket: ProductBasketPresenter) : () -> Unit {

    override fun invoke() {
        basket.presenter.setLoading(false)
    }
}
