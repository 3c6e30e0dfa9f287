/*
 * Pairs a return reason's label with its returnReasonCode; neither value may be null.
 */
package com.zenlebex.service.model

data class ReturnReason(
    val label: String,
    val returnReasonCode: String
)
