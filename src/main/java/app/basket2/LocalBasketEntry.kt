package app.basket2

import com.zenlebex.service.model.ProductDetails
import java.math.BigDecimal

/**
 * Prices are held as decimal strings, defaulting to the text of BigDecimal zero, with currency EUR
 * unless set otherwise.
 */
data class LocalBasketEntry(
    var userId: String = "",
    var variantId: String = "",
    var productId: String = "",
    var globalProductId: String = "",
    var productSetId: String = "",
    var name: String = "",
    var brand: String = "",
    var size: String = "",
    var retailPrice: String = BigDecimal.ZERO.toString(),
    var shopPrice: String = BigDecimal.ZERO.toString(),
    var currency: String = "EUR",
    var quantity: Int = 0,
    var maxCountPerOrder: Int = 0,
    var imageUrl: String = "",
    var orderId: String = "",
    var restorable: Boolean = false,
    var timeStamp: Long = System.currentTimeMillis(),
    var productDetails: ProductDetails = ProductDetails()
)
