/*
 * Immutable order-group record with a default for every property, which lets it be built without
 * arguments before its fields are filled in; it is marked for Parceler.
 */
package com.zenlebex.service.model

import app.orders.OrderGroupEntry
import java.math.BigDecimal
import java.util.Date
import org.parceler.Parcel

@Parcel
data class OrderGroupSummary(

    val id: String = "",
    val state: OrderState = OrderState.OTHER,
    val creationDate: Date = Date(),
    val orderNumbersRequirePayment: List<String> = emptyList(),
    val orderNumbers: List<String> = emptyList(),
    val campaigns: List<OrderCampaign> = emptyList(),
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val imageUrls: List<String> = emptyList()

) : OrderGroupEntry {

    companion object {

        /**
         * All defaults: empty id and lists, OTHER state, zero total, and a creation date taken
         * when the companion object is first loaded.
         */
        val EMPTY = OrderGroupSummary()
    }
}
