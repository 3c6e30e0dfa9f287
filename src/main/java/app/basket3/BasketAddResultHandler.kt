/*
 * Handles the success flag and message from adding a variant to a local basket. On success it
 * stops loading and tracks one unit; otherwise it shows the message.
 */
package app.basket3

import com.zenlebex.service.model.ProductVariant

class BasketAddResultHandler(
    private val viewModel: ProductBasketPresenter,
    private val variant: ProductVariant
) : (Pair<Boolean, String>) -> Unit {

    override fun invoke(result: Pair<Boolean, String>) {
        val (isSuccess, message) = result

        with(viewModel) {
            // With the remote basket enabled, the result is ignored entirely, including the
            // quantity reload.
            if (!isRemoteBasketEnabled) {
                if (isSuccess) {
                    view.setLoading(false)
                    trackAddToBasket(variant, 1)
                } else {
                    view.showMessage(message)
                }
                basketStateTracker.loadRemoteQuantity()
            }
        }
    }
}
