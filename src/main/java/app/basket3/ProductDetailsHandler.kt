/*
 * Stores the fetched details on the presenter and then calls onAddToBasketClicked, so that call
 * sees the new details.
 */
package app.basket3

import com.zenlebex.service.model.ProductDetails

class ProductDetailsHandler(
    private val viewModel: ProductBasketPresenter
) : (ProductDetails) -> Unit {

    override fun invoke(details: ProductDetails) {
        viewModel.currentProductDetails = details
        viewModel.onAddToBasketClicked()
    }
}
