/*
 * Holds a checkout outcome, marked @Parcel so Parceler can carry it.
 */
package com.zenlebex.service.model

import org.parceler.Parcel

@Parcel
data class CheckoutResult(
    val orderId: String = "",
    val orderGroupId: String = "",
    val paymentSucceeded: Boolean = false,
    val checkoutToken: String? = null,
    val paymentErrors: List<LocalisedApiError>? = null,
    val redirectUrl: String? = null,
    val paymentTransactionId: String? = null,
    val interceptUrls: List<String>? = null
) {
    /**
     * True only if payment succeeded and both the checkout token and the redirect URL are null or
     * empty.
     */
    fun isOrderCompleted(): Boolean {
        return checkoutToken.isNullOrEmpty() && redirectUrl.isNullOrEmpty() && paymentSucceeded
    }
}
