/*
 * Hides the view's loading indicator only for a LocalBasketLimitException and ignores every other
 * error.
 */
package app.basket3

import com.zenlebex.exceptions.LocalBasketLimitException

class BasketLimitErrorHandler(
    private val viewModel: ProductBasketPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (error is LocalBasketLimitException) {
            viewModel.view.hideLoading()
        }
    }
}
