/*
 * Holds a basket snapshot: entries and their groups, addresses, shipping options, carriers, costs,
 * voucher, terms, hints and restrictions. Every field has a default, so an instance can be built
 * with no arguments.
 */
package com.zenlebex.service.model

import com.google.gson.annotations.SerializedName

import java.util.Date

class BasketInfo(
    val end: Date = Date(),
    val minCustomerAge: Int = 0,
    val basketEntryGroups: List<BasketEntryGroup> = emptyList(),
    val basketEntries: List<BasketEntry> = ArrayList<BasketEntry>(),
    val shippingAddress: Address? = null,
    val billingAddress: Address? = null,
    val shippingOptions: ShippingOptions? = null,
    val carriers: List<Carrier> = emptyList(),
    val costs: BasketCost = BasketCost(),
    val voucher: Voucher? = null,
    val additionalTerms: List<Term> = emptyList(),
    @field:SerializedName("hints") val hints: List<ErrorHint> = emptyList(),
    val restrictions: List<ErrorHint> = emptyList(),
    val orderGroupId: String? = null,
    val voucherAllowed: Boolean = false
) {
    /**
     * True only when basketEntries is empty; basketEntryGroups is not checked.
     */
    val isEmpty: Boolean get() = basketEntries.isEmpty()
}
