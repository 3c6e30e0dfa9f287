/*
 * Holds an order-cancel response's code, message and order item id, all defaulting to empty.
 */
package com.zenlebex.service.model

data class OrderCancelResult(
    val code: String = "",
    val message: String = "",
    val orderItemId: String = ""
)
