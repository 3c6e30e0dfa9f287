package app.basket2

import com.zenlebex.service.model.Product

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class FavoriteProductEntry(
    var userId: String = "",
    var productId: String = "",
    var globalProductId: String = "",
    var brand: String = "",
    var name: String = "",
    var imageUrl: String = "",
    var timeStamp: Long = System.currentTimeMillis(),
    val product: Product = Product()
)
