/*
 * Carries checkout state: extendable orders, payment options, hints, terms, addresses, shipping,
 * costs, voucher and basket entries. Both addresses are read-only and have no default, so every
 * caller must pass them.
 */
package com.zenlebex.service.model

import com.zenlebex.models.payment.PaymentOptions

/**
 * As a data class, equality, hashing and copy() cover all sixteen constructor properties.
 */
data class Checkout(
        var extendableOrders: List<OrderGroup> = emptyList(),
        var payment: PaymentOptions = PaymentOptions(),
        var errorHints: List<ErrorHint> = emptyList(),
        var extendedOrderId: String? = null,
        var additionalTerms: List<Term> = emptyList(),
        var minCustomerAge: Int = -1,
        val shippingAddress: Address?,
        val billingAddress: Address?,
        var shippingOptions: ShippingOptions? = null,
        var carriers: List<Carrier> = emptyList(),
        var cost: BasketCost = BasketCost(),
        var voucher: Voucher? = null,
        var restrictions: List<ErrorHint> = emptyList(),
        var basketEntries: List<BasketEntry> = emptyList(),
        var basketEntryGroups: List<BasketEntryGroup> = emptyList(),
        var voucherAllowed: Boolean = false
)
