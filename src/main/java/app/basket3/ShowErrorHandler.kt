/*
 * Forwards any Throwable to the presenter view's showError as a function value.
 */
package app.basket3

class ShowErrorHandler(
    private val viewModel: ProductBasketPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.view.showError(error)
    }
}
