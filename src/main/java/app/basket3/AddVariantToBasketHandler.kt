/*
 * Handles the server response after adding a product variant to the basket. It tracks the quantity
 * actually added, shows one combined error message, refreshes the shipping promotion and basket
 * quantity, and in favorites mode clears the presenter's selected product.
 */
package app.basket3

import androidx.recyclerview.widget.RecyclerView
import app.errorhints.ErrorHintMessages
import com.zenlebex.service.model.AddProductVariantToBasketResponse
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductVariant

class AddVariantToBasketHandler(
    private val viewModel: ProductBasketPresenter,
    private val variant: ProductVariant,
    private val requestedQuantity: Int
) : (AddProductVariantToBasketResponse) -> Unit {

    override fun invoke(response: AddProductVariantToBasketResponse) {
        with(viewModel) {
            // The server may add fewer items than requested, so this count, not requestedQuantity,
            // is the one tracked and checked below.
            val quantityAdded = response.addedQuantityOfProductVariant.toInt()
            trackAddToBasket(variant, quantityAdded)
            val errorMessage = StringBuilder()

            // For example, if 3 are requested and 2 are added, a mismatch message is appended, and
            // each voucher hint follows on its own line.
            if (quantityAdded < requestedQuantity) {
                errorMessage.append(
                    formatUtil.quantityMismatchMessage(requestedQuantity, quantityAdded))
            }
            for (voucherError in response.voucherErrorHints) {
                errorMessage.append("\n").append(ErrorHintMessages.messageFor(voucherError.code))
            }

            if (errorMessage.length > 0) {
                view.showMessage(errorMessage.toString(), "errorAddToCart")
            }

            if (quantityAdded > 0) {
                loadShippingPromotion(HidePromoAction(this))
            }

            basketStateTracker.loadRemoteQuantity()

            // In favorites mode the product, details and set id are reset to empty values, and
            // both indexes are reset to NO_POSITION.
            if (isFavorites) {
                currentProduct = Product()
                currentProductDetails = ProductDetails()
                currentProductSetId = ""
                selectedVariantIndex = RecyclerView.NO_POSITION
                selectedPosition = RecyclerView.NO_POSITION
            }
        }
    }
}
