package app.basket3

class BasketErrorDisplayHandler(
    private val viewModel: ProductBasketPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Throws if the error has no message; callers must supply one.
        viewModel.view.showMessage(
            error.message!!
        )
    }
}
