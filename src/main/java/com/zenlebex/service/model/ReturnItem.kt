/*
 * Pairs an order item id with a return reason code; both default to empty strings, so the class
 * can be built with no arguments.
 */
package com.zenlebex.service.model

data class ReturnItem(
    val orderItemId: String = "",
    val returnReasonCode: String = ""
)
