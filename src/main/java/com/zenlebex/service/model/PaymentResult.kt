/*
 * Immutable payment outcome; defaults describe an unsuccessful result with no error hints.
 */
package com.zenlebex.service.model

data class PaymentResult(
        val success: Boolean = false,
        val orderId: String = "",
        val paymentErrors: List<ErrorHint> = emptyList(),
        val orderGrouId: String = ""
)
