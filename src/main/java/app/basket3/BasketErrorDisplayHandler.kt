package app.basket3

class BasketErrorDisplayHandler(
    private val viewModel: ProductBasketPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Falls back to the error's description if it has no message.
        viewModel.view.showMessage(
            error.message ?: error.toString()
        )
    }
}
