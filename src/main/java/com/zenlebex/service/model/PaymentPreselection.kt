/*
 * Pairs a required payment type id with an optional option id.
 */
package com.zenlebex.service.model

data class PaymentPreselection(
    val optionId: String?,
    val typeId: String
)
