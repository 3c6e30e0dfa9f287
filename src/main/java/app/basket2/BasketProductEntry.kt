/*
 * Holds one basket line as a product and variant with its quantity, order id and product details,
 * stamped at creation in milliseconds.
 */
package app.basket2

import com.zenlebex.service.model.ProductDetails

data class BasketProductEntry(
    @JvmField
    var productId: String = "",
    @JvmField
    var variantId: String = "",
    @JvmField
    var quantity: Int = 0,
    @JvmField
    var orderId: String = "",
    @JvmField
    var timeStamp: Long = System.currentTimeMillis(),
    val productDetails: ProductDetails = ProductDetails()
)
