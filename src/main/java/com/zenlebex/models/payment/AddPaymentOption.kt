/*
 * Immutable payment-type entry with a label, a description and URLs; only hint can change, and it
 * defaults to empty.
 */
package com.zenlebex.models.payment

import org.parceler.Parcel

@Parcel
data class AddPaymentOption(
    val type: PaymentType,
    val label: String,
    val description: String,
    val actionUrl: String?,
    val interceptUrl: String,
    var hint: String = ""
)
