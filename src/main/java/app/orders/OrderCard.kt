/*
 * Header entry for one order number, with a formatted creation date.
 */
package app.orders

import com.zenlebex.service.model.Order

class OrderCard(val orderNumber: String, val creationDate: String, val order: Order) : OrderGroupEntry
