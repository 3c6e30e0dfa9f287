/*
 * Mutable payment submission data: option, carrier, optional password, three checkbox flags and
 * newsletter choice, all defaulted.
 */
package com.zenlebex.service.model

data class PaymentRequest constructor(
        var paymentOption: String = "",
        var carrier: String = "",
        var password: String? = null,
        var termsChecked: Boolean = false,
        var addTermsChecked: Boolean = false,
        var minAgeChecked: Boolean = false,
        var newsletterOptIn: String = ""
)
