package app.basket3

/**
 * Takes the subscriber key that the upload use case looked up as the presenter's user. A failed
 * lookup leaves the user as it was.
 */
class AttachCallback(private val presenter: ProductBasketPresenter) : (String?, Throwable?) -> Unit {
    override fun invoke(subscriberKey: String?, error: Throwable?) {
        if (subscriberKey != null) {
            presenter.userId = subscriberKey
        }
    }
}
