/*
 * Records a product a user marked as favorite, with display fields and a Product. timeStamp
 * defaults to the moment the entry is built.
 */
package app.basket2

import com.zenlebex.service.model.Product

data class FavoriteProductEntry(
    @JvmField
    var userId: String = "",
    @JvmField
    var productId: String = "",
    @JvmField
    var globalProductId: String = "",
    @JvmField
    var brand: String = "",
    @JvmField
    var name: String = "",
    @JvmField
    var imageUrl: String = "",
    @JvmField
    var timeStamp: Long = System.currentTimeMillis(),
    val product: Product = Product()
)
