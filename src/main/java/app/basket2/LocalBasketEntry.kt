/*
 * Stores a user's basket line locally, with its ids, display text, prices, currency, quantity
 * limits and product details. Because every field has a default, an empty instance can be built
 * and then filled through the @JvmField setters.
 */
package app.basket2

import com.zenlebex.service.model.ProductDetails
import java.math.BigDecimal

/**
 * Prices are decimal strings that start as BigDecimal.ZERO's text, and currency starts as "EUR".
 * Quantities start at 0.
 */
data class LocalBasketEntry(
    @JvmField
    var userId: String = "",
    @JvmField
    var variantId: String = "",
    @JvmField
    var productId: String = "",
    @JvmField
    var globalProductId: String = "",
    @JvmField
    var productSetId: String = "",
    @JvmField
    var name: String = "",
    @JvmField
    var brand: String = "",
    @JvmField
    var size: String = "",
    @JvmField
    var retailPrice: String = BigDecimal.ZERO.toString(),
    @JvmField
    var shopPrice: String = BigDecimal.ZERO.toString(),
    @JvmField
    var currency: String = "EUR",
    @JvmField
    var quantity: Int = 0,
    @JvmField
    var maxCountPerOrder: Int = 0,
    @JvmField
    var imageUrl: String = "",
    @JvmField
    var orderId: String = "",
    @JvmField
    var restorable: Boolean = false,
    @JvmField
    var timeStamp: Long = System.currentTimeMillis(),
    @JvmField
    var productDetails: ProductDetails = ProductDetails()
)
