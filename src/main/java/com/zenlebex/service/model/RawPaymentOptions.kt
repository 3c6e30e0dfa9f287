/*
 * Groups the payment options, their types, the add-option entries and one preselection into a
 * single value.
 */
package com.zenlebex.service.model

data class RawPaymentOptions(
    val options: List<RawPaymentOption>,
    val types: List<RawPaymentType>,
    val addOptions: List<RawAddPaymentOption>,
    val preselection: PaymentPreselection
)
