/*
 * Shows non-blank error text with an empty tag and a true flag, then always reloads the basket
 * quantity; the Throwable is not read.
 */
package app.basket3

class BasketErrorsHandler(
    private val viewModel: ProductBasketPresenter
) : (String, Throwable) -> Unit {

    override fun invoke(errors: String, error: Throwable) {
        if (errors.isNotBlank()) {
            viewModel.view.showMessage(
                errors,
                "",
                true
            )
        }
        viewModel.basketStateTracker.loadRemoteQuantity()
    }
}
