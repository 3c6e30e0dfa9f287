package app.errors

import com.zenlebex.core.B4FApp

/**
 * The error types of the API, one per area of its request paths. A type gives the prefix of the
 * error message keys in errors.properties: "prefix-code". Type 13 is the one of requests that
 * match no area.
 */
object ErrorCodes {
    private val pathParts = arrayOf(
        "user/basket/voucher", "user/basket", "user/checkout", "user/address", "visitor/registration",
        "new_password", "user/favorites", "user/vouchers", "user/ordergroups", "user/payment",
        "user/newsletter", "authorization", "user/details", "",
    )

    private val prefixes = arrayOf(
        "voucher", "basket", "checkout", "address", "registration", "password", "favorites",
        "vouchers", "orders", "payment", "newsletter", "login", "user", "general",
    )

    /**
     * Every type but 13, in the order the request paths are matched.
     */
    fun values(): IntArray = IntArray(13) { it }

    fun requestPathPart(type: Int): String = pathParts[type]

    fun prefix(type: Int): String = prefixes[type]

    /**
     * The message errors.properties gives an error code under the general prefix.
     */
    fun fallbackMessage(code: String?): String? = B4FApp.instance.errorMessages?.getProperty("general-$code")
}
