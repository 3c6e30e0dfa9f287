/*
 * Payment option with a default for every field so it can be built empty; only preselected, hint
 * and available are mutable.
 */
package com.zenlebex.models.payment

import org.parceler.Parcel

@Parcel
data class PaymentOption(
        val id: String = "",
        val type: PaymentType = PaymentType(),
        val label: String = "",
        val description: String? = null,
        val disabled: Boolean = false,
        var preselected: Boolean = false,
        var hint: String = "",
        var available: Boolean = false)
