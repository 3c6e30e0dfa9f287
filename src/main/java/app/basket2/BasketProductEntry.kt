package app.basket2

import com.zenlebex.service.model.ProductDetails

/**
 * timeStamp defaults to the wall-clock milliseconds at the moment the entry is constructed.
 */
data class BasketProductEntry(
    var productId: String = "",
    var variantId: String = "",
    var quantity: Int = 0,
    var orderId: String = "",
    var timeStamp: Long = System.currentTimeMillis(),
    val productDetails: ProductDetails = ProductDetails()
)
