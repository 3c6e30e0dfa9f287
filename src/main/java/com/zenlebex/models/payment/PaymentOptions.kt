/*
 * Groups the option, add-option and payment-type lists with a nullable preselection and an index
 * that starts at 0.
 */
package com.zenlebex.models.payment

import com.zenlebex.service.model.PaymentPreselection

data class PaymentOptions(
    val options: List<PaymentOption> = ArrayList(),
    val addOptions: List<AddPaymentOption> = ArrayList(),
    val paymentTypes: List<PaymentOption> = ArrayList(),
    var preselection: PaymentPreselection? = null,
    var preselectionIndex: Int = 0
)
