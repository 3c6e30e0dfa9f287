/*
 * Holds one order group's summary, addresses, orders, items, parcels, invoices and shipping
 * savings, with defaults on every property so a no-argument constructor exists for the reflective
 * Parcel reader to fill.
 */
package com.zenlebex.service.model

import org.parceler.Parcel
import java.math.BigDecimal

@Parcel
data class OrderGroup(
    val summary: OrderGroupSummary = OrderGroupSummary.EMPTY,
    val shippingAddress: Address = Address(),
    val billingAddress: Address = Address(),
    val orders: List<Order> = emptyList(),
    val orderItemGroups: List<OrderItemGroup> = emptyList(),
    val orderItems: List<OrderItem> = emptyList(),
    val parcels: List<ParcelInfo> = emptyList(),
    val invoices: List<InvoiceData> = emptyList(),
    var shippingCostsSavings: BigDecimal = BigDecimal.ZERO
) {
    companion object {

        val EMPTY = OrderGroup()
    }
}
